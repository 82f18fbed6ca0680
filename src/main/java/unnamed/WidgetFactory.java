/*
 * Creates an IDPWidget from a typed DPWidgetParam subclass instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetParam;
import com.bytedance.sdk.dp.IDPWidget;

public interface WidgetFactory<Param extends DPWidgetParam> {
    IDPWidget createWidget(@NonNull Param param);
}
