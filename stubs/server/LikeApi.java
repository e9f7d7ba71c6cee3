package server;

import java.util.Map;

/** api.md 6.8: likes and uploaded glasses. */
final class LikeApi {

    private final Store store;

    LikeApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Method> m) {
    }

    /** An uploaded "glasses I like" record (FavorGlassModel). */
    static final class Glass {
        String likeId;
        String glassType;
        String glassLevel;
        String createTime;
        String[] glassImgs;
    }
}
