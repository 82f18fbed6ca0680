package unnamed;

import com.bytedance.sdk.dp.DPRole;

/** Stand-in for the DP SDK's event parameter rules: values derived from the page, the position and the item. */
public final class EventParamHelper {
    public static String getCategoryName(int page, int position) {
        return "page" + page + (position > 0 ? "_more" : "");
    }

    public static String getListEntrance(int page, int position) {
        return position > 0 ? "more_page" + page : "main_tab";
    }

    public static String getEnterFrom(FeedItem item, int page, int position) {
        if (item != null && item.hasCompilation() && position > 0) {
            return "click_compilation";
        }
        return page == 0 ? "click_category" : "click_draw";
    }

    public static String getEnterFromWithRole(FeedItem item, int page, int position, DPRole role) {
        return role == DPRole.NONE ? getEnterFrom(item, page, position) : "click_role";
    }

    public static String getSceneType(int page) {
        return page == 0 ? "feed" : "detail";
    }

    public static String getComponentType(int page) {
        return page == 0 ? "draw" : "news";
    }

    public static String getPreviousPagePosition(int itemPosition) {
        return String.valueOf(itemPosition);
    }
}
