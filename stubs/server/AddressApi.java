package server;

import java.util.Map;

/** api.md 6.3 and 6.4: addresses, regions and prescriptions. */
final class AddressApi {

    private final Store store;

    AddressApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Method> m) {
    }

    /** MyAddressModel. */
    static final class Address {
        String id;
        String name;
        String phone;
        String provinceId;
        String provinceName;
        String cityId;
        String cityName;
        String regionId;
        String regionName;
        String detailAddress;
        int isDefault;
    }

    /** MyGlassDegreeModel, with the photo of the prescription. */
    static final class Degree {
        String id;
        String leftSize;
        String rightSize;
        String eyeDistance;
        String leftLight;
        String rightLight;
        String leftLocal;
        String rightLocal;
        String fromSource;
        String ticketUrl;
        String date;
    }
}
