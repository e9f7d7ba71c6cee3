package server;

import java.util.Map;

/** api.md 6.9 and 6.10: vision articles; free, lease, map and optometrists. */
final class TryOnApi {

    private final Store store;

    TryOnApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Method> m) {
    }
}
