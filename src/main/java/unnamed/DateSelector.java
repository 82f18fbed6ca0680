package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.util.Pair;

import java.util.Collection;

/**
 * 日期选择器的选择逻辑.
 *
 * @param <S> The type of selection.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DateSelector<S> extends Parcelable {
  /**
   * 将选定的日期添加到所选内容中
   *
   * @param date The timestamp to add a selection for.
   */
  void select(long date);

  /**
   * 获取所选的{@code S} 对象
   */
  @Nullable
  S getSelection();

  /**
   * 获取所有选定的日期列表
   */
  @NonNull
  Collection<Long> getSelectedDays();

  /**
   * 以 Pair 格式获取所有选定日期范围的列表.
   */
  @NonNull
  Collection<Pair<Long, Long>> getSelectedRanges();

  /**
   * 返回用于显示的选择文本
   *
   * @param context The Context used to retrieve string values.
   */
  @NonNull
  String getSelectionDisplayText(Context context);

  /**
   * 判断是否满足选择条件
   */
  boolean isSelectionComplete();

  /**
   *  返回DateSelector的默认主题
   */
  @StyleRes
  int getDefaultThemeResId(Context context);

  /**
   * 为选择器创建一个view
   *
   * @param inflater The inflater use to inflate the layout of the view.
   * @param container The parent container that the view will be attached to.
   * @param savedInstanceState The saved state, if any.
   * @param constraints The date constraints that are in place for this selector.
   * @param onSelectionChangedListener The listener to attach to the created view.
   */
  @NonNull
  View createView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState,
      @NonNull com.google.android.material.datepicker.CalendarConstraints constraints,
      @NonNull SelectionChangeListener<S> onSelectionChangedListener);
}
