package me.dralelor.autoscalinglayout;

/**
 * A ViewGroup that scales its children from a design size to its real size (see ASViewGroupUtil).
 */
public interface AutoScaleLayout {
    boolean isAutoScaleEnable();
}
