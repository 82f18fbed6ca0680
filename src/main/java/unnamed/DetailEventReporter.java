/*
 * Builds and sends analytics events for a detail screen through EventBuilder. Most report methods
 * first derive category name, enter-from and list-entrance strings from EventParamHelper using a
 * page/type value and a position, then add item identifiers from a FeedItem and send the event.
 * Every event shares the tag, label and extras stored by init, so init has to run before any
 * report for those values to be set. reportVideoPlay and reportVideoOver share the videoStarted
 * flag: play sends at most once until resetVideoStarted is called, and over sends only after a
 * play. Most item-based methods return early and send nothing when the item is null.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.core.DevInfo;

import java.util.Map;

public class DetailEventReporter {

    /**
     * Passed as the third argument of every EventBuilder.create call; stays null until init
     * assigns it.
     */
    private String label;
    /**
     * First argument of every EventBuilder.create call, including reportEvent, where a parameter
     * with the same name holds the event name instead.
     */
    private String tag;
    /**
     * Shared extra parameters handed to every EventBuilder.create call; init stores the caller's
     * map reference, so later changes the caller makes to that map are seen by later events.
     */
    private Map<String, Object> extras;

    // Set when a play event has been sent; the over event is only sent after it.
    private boolean videoStarted = false;

    /**
     * Sends click_share_button for a non-null item; a null item sends nothing, and the same
     * page/position pair feeds every EventParamHelper lookup.
     */
    void reportClickShare(FeedItem item, int page, int position) {
        if (item == null) {
            return;
        }
        // The three derived strings depend only on page and position (plus the item for
        // enter-from), so the same inputs always give the same category fields.
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        EventBuilder.create(tag, "click_share_button", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }

    /**
     * Reads item fields directly, so the caller has to pass a non-null item; adds utm_source from
     * DevInfo.sPartner, unlike the share and avatar events.
     */
    void reportCommentWriteButton(FeedItem item, int page, int position) {
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        EventBuilder.create(tag, "comment_write_button", label, extras)
                .putString("category_name", categoryName)
                .putString("list_entrance", listEntrance)
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putLong("group_id", item.getGroupId())
                .putString("utm_source", DevInfo.sPartner)
                .putString("enter_from", enterFrom).send();
    }

    /**
     * Sends the same field set as reportCommentWriteButton under the rt_post_comment event name; a
     * non-null item is required here too.
     */
    void reportPostComment(FeedItem item, int page, int position) {
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        EventBuilder.create(tag, "rt_post_comment", label, extras)
                .putString("category_name", categoryName)
                .putString("list_entrance", listEntrance)
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putLong("group_id", item.getGroupId())
                .putString("utm_source", DevInfo.sPartner)
                .putString("enter_from", enterFrom).send();
    }

    /**
     * Sends the same field set as reportCommentWriteButton under the rt_delete_comment event name;
     * a non-null item is required here too.
     */
    void reportDeleteComment(FeedItem item, int page, int position) {
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        EventBuilder.create(tag, "rt_delete_comment", label, extras)
                .putString("category_name", categoryName)
                .putString("list_entrance", listEntrance)
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putLong("group_id", item.getGroupId())
                .putString("utm_source", DevInfo.sPartner)
                .putString("enter_from", enterFrom).send();
    }

    /**
     * Re-arms reportVideoPlay so the next play event is sent; until the next play after this call,
     * reportVideoOver returns false and sends nothing.
     */
    void resetVideoStarted() {
        videoStarted = false;
    }

    /**
     * Uses position 0 for every helper lookup and takes no item, so the event carries category and
     * scene fields but no group or item ids.
     */
    void reportCategoryRefresh(int page) {
        String categoryName = EventParamHelper.getCategoryName(page, 0);
        String listEntrance = EventParamHelper.getListEntrance(page, 0);
        EventBuilder.create(tag, "category_refresh_pull", label, extras)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }

    /**
     * The item is only passed to getEnterFrom, so no item fields are read here; stayTime is sent
     * unchanged as stay_time, with position 0 for all lookups.
     */
    void reportStayCategory(int page, long stayTime, FeedItem item) {
        String categoryName = EventParamHelper.getCategoryName(page, 0);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, 0);
        String listEntrance = EventParamHelper.getListEntrance(page, 0);
        EventBuilder.create(tag, "stay_category", label, extras)
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putLong("stay_time", stayTime)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }

    /**
     * Reads author_id from item.getAuthor().getId(), which is why both a null item and a null
     * author stop the event before anything is built.
     */
    void reportClickProfileBar(int page, FeedItem item, int position) {
        if (item == null || item.getAuthor() == null) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        EventBuilder.create(tag, "click_bottom_profile_bar", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("author_id", item.getAuthor().getId())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("enter_from", enterFrom)
                .send();
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either value sends nothing;
     * otherwise tabToEndType is sent as enter_type.
     */
    void reportTabToEnd(int page, String tabToEndType, FeedItem item) {
        if (TextUtils.isEmpty(tabToEndType)) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, 0);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, 0);
        String listEntrance = EventParamHelper.getListEntrance(page, 0);
        EventBuilder.create(tag, "tab_to_end", label, extras)
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("enter_type", tabToEndType)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }

    /**
     * Ringtone events carry only the four item identifiers, with no EventParamHelper strings and
     * no position field.
     */
    void reportRingtoneVideoShow(FeedItem item) {
        if (item == null) {
            return;
        }

        EventBuilder.create(tag, "ringtone_video_show", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .send();
    }

    /**
     * Same fields as the share event plus stay_time, sent unchanged from the stayTime argument.
     */
    void reportCloseComment(FeedItem item, int page, int position, long stayTime) {
        if (item == null) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        EventBuilder.create(tag, "close_comment", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .putLong("stay_time", stayTime)
                .send();
    }

    /**
     * Uses position 0 for all lookups and sends startTime and endTime unchanged, together with
     * utm_source and a fixed params_for_special value; no scene_type or component_type is added.
     */
    void reportClickProgressBar(FeedItem item, int page, long startTime, long endTime) {
        if (item == null) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, 0);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, 0);
        String listEntrance = EventParamHelper.getListEntrance(page, 0);
        EventBuilder.create(tag, "click_progress_bar", label, extras)
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putLong("start_time", startTime)
                .putLong("end_time", endTime)
                .putString("utm_source", DevInfo.sPartner)
                .putString("params_for_special", "open_news")
                .send();
    }

    /**
     * Sends only when at least one item was deleted: (id, 10, 0) sends nothing, while (id, 10, 3)
     * sends pre_cnt 10 and pre_delete_cnt 3.
     */
    void reportPrestrainDelete(String refreshId, int preCount, int preDeleteCount) {
        if (preDeleteCount <= 0) {
            return;
        }
        EventBuilder.create(tag, "prestrain_delete", label, extras)
                .putString("refresh_id", refreshId)
                .putInt("pre_cnt", preCount)
                .putInt("pre_delete_cnt", preDeleteCount)
                .send();
    }

    /**
     * Generic sender: the tag parameter shadows the field and becomes the event name, while the
     * field value stays the builder's first argument.
     */
    void reportEvent(String tag, FeedItem item, int page, int position) {
        if (item == null) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        // this.tag is the field set by init; the bare tag in the second position is the event name
        // passed by the caller.
        EventBuilder.create(this.tag, tag, label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }

    /**
     * Stores the values every later report uses; calling it again replaces them for all subsequent
     * events.
     */
    public void init(String label, String tag, Map<String, Object> extras) {
        this.label = label;
        this.tag = tag;
        this.extras = extras;
    }

    /**
     * Chooses rt_like when like is true and rt_unlike otherwise; itemType and page are passed to
     * EventParamHelper as its page/position pair, and scene and component types come from
     * itemType.
     */
    void reportLikeToggle(boolean like, FeedItem item, int itemType, int itemPosition, int page) {
        if (item == null) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(itemType, page);
        String enterFrom = EventParamHelper.getEnterFrom(item, itemType, page);
        String listEntrance = EventParamHelper.getListEntrance(itemType, page);
        EventBuilder.create(tag, like ? "rt_like" : "rt_unlike", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("enter_from", enterFrom)
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(itemType))
                .putString("component_type", EventParamHelper.getComponentType(itemType))
                .send();
    }

    /**
     * Returns true whenever an event is sent and false only for a null item; this method does not
     * read or change videoStarted.
     */
    boolean reportVideoPause(FeedItem item, int itemType, int itemPosition) {
        if (item == null) {
            return false;
        }
        String categoryName = EventParamHelper.getCategoryName(itemType, itemPosition);
        String enterFrom = EventParamHelper.getEnterFrom(item, itemType, itemPosition);
        String listEntrance = EventParamHelper.getListEntrance(itemType, itemPosition);
        EventBuilder.create(tag, "shortvideo_pause", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(itemType))
                .putString("component_type", EventParamHelper.getComponentType(itemType))
                .send();
        return true;
    }

    /**
     * Sends one play event per video: returns false for a null item or when videoStarted is
     * already set, otherwise sets the flag, builds the event and returns true.
     */
    boolean reportVideoPlay(FeedItem item, int itemType, int itemPosition, int entrance, int pagePosition, String videoType, String cachePlayReason, long rootGid, DPRole detailRole) {
        if (item == null) {
            return false;
        }
        // A second play before resetVideoStarted is dropped, so repeated play callbacks for the
        // same video produce a single event.
        if (videoStarted) {
            return false;
        }
        // The flag is set before the event is built, which also arms reportVideoOver for this
        // video.
        videoStarted = true;

        String categoryName = EventParamHelper.getCategoryName(itemType, pagePosition);
        // Unlike the non-video events, enter-from here also depends on detailRole.
        String enterFrom = EventParamHelper.getEnterFromWithRole(item, itemType, pagePosition, detailRole);
        String listEntrance = EventParamHelper.getListEntrance(itemType, pagePosition);
        String eventName;
        // With no detail role the name is video_play unless the draw condition holds; any other
        // role always gives video_play_draw.
        if (detailRole == DPRole.NONE) {
            eventName = "video_play";
            // Any nonzero entrance makes the condition true; with entrance 0 it holds only when
            // itemType is 0 and the item is not a feed item, e.g. entrance 0, itemType 0, isFeed
            // false gives video_play_draw, while entrance 0, itemType 1 gives video_play.
            if ((itemType == 0 || entrance != 0) && (!item.isFeed() || entrance != 0)) {
                eventName = "video_play_draw";
            }
        } else {
            eventName = "video_play_draw";
        }

        // videoType is sent as video_play_type; the builder is kept in a local so the conditional
        // fields below can be added before sending.
        EventBuilder event = EventBuilder.create(tag, eventName, label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(itemType))
                .putString("component_type", EventParamHelper.getComponentType(itemType))
                .putString("video_play_type", videoType);
        // Compilation title, id and rank are added only when the item reports having a
        // compilation.
        if (item.hasCompilation()) {
            event.putString("album_title", item.getCompilation().getTitle());
            event.putLong("compilation_id", item.getCompilation().getId());
            event.putInt("compilation_rank", item.getCompilation().getRank());
        }
        // When enter-from is exactly click_compilation the event marks is_in_album 1 and adds a
        // previous page position derived from itemPosition; every other value sends is_in_album 0.
        if ("click_compilation".equals(enterFrom)) {
            event.putString("previous_page_position", EventParamHelper.getPreviousPagePosition(itemPosition));
            event.putInt("is_in_album", 1);
        } else {
            event.putInt("is_in_album", 0);
        }
        // Root fields are added only for a non-root item with a positive rootGid, e.g. rootGid 123
        // sends root_id "123" with the item's impression count from the root as a string; rootGid
        // 0 or below adds nothing.
        if (!item.isRootItem() && rootGid > 0) {
            event.putString("root_id", String.valueOf(rootGid));
            event.putString("impr_count_from_root_gid", String.valueOf(item.getImprCountFromRoot()));
        }
        // When the item has extra params, they are merged with its base params by
        // EventParamsMerger and the result is added to the event.
        if (item.hasExtraParams()) {
            event.putParams(EventParamsMerger.merge(item.getBaseParams(), item.getExtraParams()));
        }
        event.send();
        return true;
    }

    /**
     * Sends the end-of-play event: returns false for a null item or when no play has been
     * recorded, otherwise sends and returns true.
     */
    boolean reportVideoOver(FeedItem item, int itemType, int itemPosition, int entrance, long duration, int percent, int pagePosition, String videoType, String cachePlayReason, long rootGid, DPRole detailRole) {
        if (item == null) {
            return false;
        }
        // Only checks the flag and never clears it, so each over call after one play sends an
        // event until resetVideoStarted is called.
        if (!videoStarted) {
            return false;
        }

        String categoryName = EventParamHelper.getCategoryName(itemType, pagePosition);
        String enterFrom = EventParamHelper.getEnterFromWithRole(item, itemType, pagePosition, detailRole);
        String listEntrance = EventParamHelper.getListEntrance(itemType, pagePosition);
        String eventName;
        if (detailRole == DPRole.NONE) {
            eventName = "video_over";
            // Same naming rule as reportVideoPlay: any nonzero entrance, or entrance 0 with
            // itemType 0 and a non-feed item, gives video_over_draw.
            if ((itemType == 0 || entrance != 0) && (!item.isFeed() || entrance != 0)) {
                eventName = "video_over_draw";
            }
        } else {
            eventName = "video_over_draw";
        }
        // Adds duration, percent (an int widened to long), video_play_type and cache_play_reason
        // to the same base fields the play event uses.
        EventBuilder event = EventBuilder.create(tag, eventName, label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putLong("duration", duration)
                .putLong("percent", percent)
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(itemType))
                .putString("component_type", EventParamHelper.getComponentType(itemType))
                .putString("video_play_type", videoType)
                .putString("cache_play_reason", cachePlayReason);
        if (item.hasCompilation()) {
            event.putString("album_title", item.getCompilation().getTitle());
            event.putLong("compilation_id", item.getCompilation().getId());
            event.putInt("compilation_rank", item.getCompilation().getRank());
        }
        if ("click_compilation".equals(enterFrom)) {
            event.putString("previous_page_position", EventParamHelper.getPreviousPagePosition(itemPosition));
            event.putInt("is_in_album", 1);
        } else {
            event.putInt("is_in_album", 0);
        }
        if (!item.isRootItem() && rootGid > 0) {
            event.putString("root_id", String.valueOf(rootGid));
            event.putString("impr_count_from_root_gid", String.valueOf(item.getImprCountFromRoot()));
        }
        if (item.hasExtraParams()) {
            event.putParams(EventParamsMerger.merge(item.getBaseParams(), item.getExtraParams()));
        }
        event.send();
        return true;
    }

    /**
     * TextUtils.isEmpty is true for null or an empty string, so either sends nothing; otherwise
     * enterType is sent as enter_type with position 0 for all lookups.
     */
    void reportEnterCategory(int page, String enterType, FeedItem item) {
        if (TextUtils.isEmpty(enterType)) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, 0);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, 0);
        String listEntrance = EventParamHelper.getListEntrance(page, 0);
        EventBuilder.create(tag, "enter_category", label, extras)
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("enter_type", enterType)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }

    /**
     * Sends only the four item identifiers for a non-null item, under the event name given below.
     */
    void reportRingtoneLabelClick(FeedItem item) {
        if (item == null) {
            return;
        }

        EventBuilder.create(tag, "ringtong_label_click", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .send();
    }

    /**
     * Mirrors reportVideoPause under the shortvideo_continue name: returns true when sent, false
     * only for a null item, and leaves videoStarted unchanged.
     */
    boolean reportVideoContinue(FeedItem item, int itemType, int itemPosition) {
        if (item == null) {
            return false;
        }
        String categoryName = EventParamHelper.getCategoryName(itemType, itemPosition);
        String enterFrom = EventParamHelper.getEnterFrom(item, itemType, itemPosition);
        String listEntrance = EventParamHelper.getListEntrance(itemType, itemPosition);
        EventBuilder.create(tag, "shortvideo_continue", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(itemType))
                .putString("component_type", EventParamHelper.getComponentType(itemType))
                .send();
        return true;
    }

    /**
     * Sends only the four item identifiers for a non-null item.
     */
    void reportRingtoneButtonClick(FeedItem item) {
        if (item == null) {
            return;
        }

        EventBuilder.create(tag, "ringtone_button_click", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .send();
    }

    /**
     * Sends rt_dislike with the same field set as the like toggle, but takes page and position
     * directly for the helper lookups.
     */
    public void reportDislike(FeedItem item, int page, int position) {
        if (item == null) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        EventBuilder.create(tag, "rt_dislike", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("enter_from", enterFrom)
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }

    /**
     * Sends only the four item identifiers for a non-null item.
     */
    void reportRingtoneIconClick(FeedItem item) {
        if (item == null) {
            return;
        }

        EventBuilder.create(tag, "ringtone_icon_click", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .send();
    }

    /**
     * Adds a fixed from_page value on top of the shared detail fields.
     */
    void reportEnterComment(FeedItem item, int page, int position) {
        if (item == null) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        EventBuilder.create(tag, "enter_comment", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("from_page", "detail_short_video_comment")
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }

    /**
     * Sends only the four item identifiers for a non-null item.
     */
    void reportRingtoneUsernameClick(FeedItem item) {
        if (item == null) {
            return;
        }

        EventBuilder.create(tag, "ringtonge_username_click", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .send();
    }

    /**
     * rt_click_avatar and rt_click_avatar_id below carry identical fields and differ only in event
     * name.
     */
    void reportClickAvatar(FeedItem item, int page, int position) {
        if (item == null) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        EventBuilder.create(tag, "rt_click_avatar", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }

    /**
     * Same fields as reportClickAvatar, sent under rt_click_avatar_id.
     */
    void reportClickAvatarId(FeedItem item, int page, int position) {
        if (item == null) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        EventBuilder.create(tag, "rt_click_avatar_id", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }

    /**
     * Same field set as reportEnterComment, including the fixed from_page, sent under
     * comment_roll_down.
     */
    void reportCommentRollDown(FeedItem item, int page, int position) {
        if (item == null) {
            return;
        }
        String categoryName = EventParamHelper.getCategoryName(page, position);
        String enterFrom = EventParamHelper.getEnterFrom(item, page, position);
        String listEntrance = EventParamHelper.getListEntrance(page, position);
        EventBuilder.create(tag, "comment_roll_down", label, extras)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("from_page", "detail_short_video_comment")
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", EventParamHelper.getSceneType(page))
                .putString("component_type", EventParamHelper.getComponentType(page))
                .send();
    }
}
