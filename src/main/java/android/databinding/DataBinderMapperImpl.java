/*
 * Answers each data-binding lookup by asking a list of mappers in turn and returning the first
 * real answer: non-null for bindings and id names, nonzero for layout ids. The constructor seeds
 * the list with the app's mapper, and addMapper then walks its dependencies depth first, so the
 * app's mapper is always asked first.
 */
package android.databinding;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's mapper glue that DataBindingUtil instantiates: it holds the app mapper and, through
 * collectDependencies, the mappers it depends on, and asks them in that order.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  private final List<DataBinderMapper> mMappers = new ArrayList<DataBinderMapper>();

  DataBinderMapperImpl() {
    addMapper(new com.renvizo.earlyEducation.DataBinderMapperImpl());
  }

  /**
   * Skips a mapper whose exact class is already listed, so a shared dependency is asked once.
   */
  private void addMapper(DataBinderMapper mapper) {
    for (DataBinderMapper existing : mMappers) {
      if (existing.getClass() == mapper.getClass()) {
        return;
      }
    }
    // Adding before recursing lets the class check above see this mapper if a dependency leads
    // back to it, so a cycle ends.
    mMappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      addMapper(dependency);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mMappers) {
      int result = mapper.getLayoutId(tag);
      // Zero stands for an unknown tag, so a mapper answering 0 passes the tag on to the next one.
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mMappers) {
      String result = mapper.convertBrIdToString(id);
      if (result != null) {
        return result;
      }
    }
    return null;
  }
}
