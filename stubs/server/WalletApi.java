package server;

import java.util.Map;

/** api.md 6.5: wallet, deposit and payments. */
final class WalletApi {

    private final Store store;

    WalletApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Method> m) {
    }
}
