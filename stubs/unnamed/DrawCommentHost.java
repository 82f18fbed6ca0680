package unnamed;

/** Stand-in for the DP SDK's comment host: its listener hears when the comment panel shows and goes. */
public interface DrawCommentHost {
    interface Listener {
        void onShow(ProxyFragment comment);

        void onDismiss(ProxyFragment comment);
    }
}
