/*
 * Field annotation that carries one required string and stays visible at runtime, so reflection
 * can read it.
 */
package com.ant;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
//@RetentionPolicy指的是注解被保留的时间长短
//RetentionPolicy.SOURCE:注解仅存在于编译器处理期间，编译器处理完之后就没有该Annotation信息了。
//RetentionPolicy.CLASS::编译器将把注解记录在class文件中，当运行Java程序时，JVM不会保留注解，此为默认值。
//RetentionPolicy.RUNTIME：编译器将把注解记录在class文件中，当运行Java程序时，JVM也会保留注解，程序可以通过反射获取该注解

@Inherited//表示子类的引用是否可以继承父类的Annotation
public @interface RouterField {//被Inherited修饰的注解只有应用在类的身上才会有效，作用到interface、fied、method等身上是无效的。
  /**
   * It has no default, so every use of the annotation must supply a value.
   */
  String value();//方法不能带参数
}
