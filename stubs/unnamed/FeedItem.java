package unnamed;

import java.util.Map;

/** Stand-in for the DP SDK's feed item: the fields its events read. */
public class FeedItem {
    public String categoryServer;
    public long groupId;
    public long itemId;
    public int groupSource;
    public Author author;
    public boolean feed;
    public Compilation compilation;
    public boolean rootItem;
    public int imprCountFromRoot;
    public Map<String, Object> baseParams;
    public Map<String, Object> extraParams;

    public String getCategoryServer() { return categoryServer; }
    public long getGroupId() { return groupId; }
    public long getItemId() { return itemId; }
    public int getGroupSource() { return groupSource; }
    public Author getAuthor() { return author; }
    public boolean isFeed() { return feed; }
    public boolean hasCompilation() { return compilation != null; }
    public Compilation getCompilation() { return compilation; }
    public boolean isRootItem() { return rootItem; }
    public int getImprCountFromRoot() { return imprCountFromRoot; }
    public boolean hasExtraParams() { return extraParams != null && !extraParams.isEmpty(); }
    public Map<String, Object> getBaseParams() { return baseParams; }
    public Map<String, Object> getExtraParams() { return extraParams; }

    public static class Author {
        public String id;
        public String getId() { return id; }
    }

    public static class Compilation {
        public String title;
        public long id;
        public int rank;
        public String getTitle() { return title; }
        public long getId() { return id; }
        public int getRank() { return rank; }
    }
}
