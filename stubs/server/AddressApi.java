package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** api.md 6.3 and 6.4: addresses, regions and prescriptions. */
final class AddressApi {

    private final Store store;
    /** Region id -> {id, name, children}, all levels. */
    private final Map<String, JsonObject> regions = new HashMap<>();

    AddressApi(Store store) {
        this.store = store;
        index(Store.array(store.data, "regions"));
    }

    private void index(Iterable<JsonElement> list) {
        for (JsonElement e : list) {
            regions.put(Store.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            index(Store.array(e.getAsJsonObject(), "children"));
        }
    }

    void register(Map<String, ShopServer.Method> m) {
        m.put("getMyAddressList", r -> r.user().addresses);
        m.put("addMyAddressList", r -> save(r, new Address()));
        m.put("editMyAddressList", r -> save(r, address(r)));
        m.put("deleteMyAddress", this::deleteMyAddress);
        m.put("defaultMyAddress", r -> makeDefault(r.user(), address(r)));
        m.put("getProvinceList", this::getProvinceList);
        m.put("getCityList", this::getCityList);
        m.put("getMyGlassSize", r -> r.user().degrees);
        m.put("createMyGlassSize", r -> saveDegree(r, new Degree()));
        m.put("updateMyGlassSize", r -> saveDegree(r, degree(r)));
        m.put("deleteMyGlassSize", this::deleteMyGlassSize);
    }

    // ---- addresses --------------------------------------------------------------------------

    static Address address(Store.User user, String id) {
        for (Address a : user.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new ShopServer.Fail("地址不存在");
    }

    private static Address address(Req r) {
        return address(r.user(), r.str("id"));
    }

    /** Fills the address from the request (names from the region table) and adds it if new. */
    private Object save(Req r, Address a) {
        Store.User user = r.user();
        String province = r.str("provinceId");
        String city = r.str("cityId");
        String region = r.str("regionId");
        if (!child(province, city) || !child(city, region) || !regions.containsKey(province)) {
            throw new ShopServer.Fail("请选择所在地区");
        }
        a.name = r.need("name");
        a.phone = r.need("phone");
        a.detailAddress = r.need("detailAddress");
        a.provinceId = province;
        a.provinceName = name(province);
        a.cityId = city;
        a.cityName = name(city);
        a.regionId = region;
        a.regionName = name(region);
        if (a.id == null) {
            a.id = store.nextId();
            user.addresses.add(a);
        }
        if (r.integer("isDefault", 0) == 1 || user.addresses.size() == 1) {
            makeDefault(user, a);
        } else if (a.isDefault == 1) {
            a.isDefault = 0;
            user.addresses.get(0).isDefault = 1;
        }
        return null;
    }

    private boolean child(String parent, String id) {
        for (JsonElement e : Store.array(regions.getOrDefault(parent, new JsonObject()), "children")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private String name(String id) {
        return Store.str(regions.get(id), "name");
    }

    private static Object makeDefault(Store.User user, Address a) {
        for (Address other : user.addresses) {
            other.isDefault = other == a ? 1 : 0;
        }
        return null;
    }

    /** The first remaining address becomes the default when the default one goes. */
    private Object deleteMyAddress(Req r) {
        Store.User user = r.user();
        Address a = address(r);
        user.addresses.remove(a);
        if (a.isDefault == 1 && !user.addresses.isEmpty()) {
            makeDefault(user, user.addresses.get(0));
        }
        r.message = "删除成功";
        return null;
    }

    private Object getProvinceList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : Store.array(store.data, "regions")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("provinceId", Store.str(e.getAsJsonObject(), "id"));
            item.put("provinceName", Store.str(e.getAsJsonObject(), "name"));
            list.add(item);
        }
        return list;
    }

    /** The cities of a province, or the districts of a city. */
    private Object getCityList(Req r) {
        JsonObject parent = regions.get(r.str("masterId"));
        if (parent == null) {
            throw new ShopServer.Fail("地区不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : Store.array(parent, "children")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("addressId", Store.str(e.getAsJsonObject(), "id"));
            item.put("addressName", Store.str(e.getAsJsonObject(), "name"));
            list.add(item);
        }
        return list;
    }

    // ---- prescriptions ----------------------------------------------------------------------

    private static Degree degree(Req r) {
        for (Degree d : r.user().degrees) {
            if (d.id.equals(r.str("id"))) {
                return d;
            }
        }
        throw new ShopServer.Fail("验光单不存在");
    }

    private Object saveDegree(Req r, Degree d) {
        d.leftSize = number(r, "leftSize");
        d.rightSize = number(r, "rightSize");
        d.eyeDistance = number(r, "eyeDistance");
        d.leftLight = number(r, "leftLight");
        d.rightLight = number(r, "rightLight");
        d.leftLocal = number(r, "leftLocal");
        d.rightLocal = number(r, "rightLocal");
        d.fromSource = r.str("fromSource");
        d.ticketUrl = r.str("ticketUrl");
        if (d.id == null) {
            d.id = store.nextId();
            d.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            r.user().degrees.add(d);
        }
        return null;
    }

    private Object deleteMyGlassSize(Req r) {
        r.user().degrees.remove(degree(r));
        r.message = "删除成功";
        return null;
    }

    /** A float as sent (0.1f arrives as 0.10000000149011612) as plain text: "-3.25", "62", "0". */
    private static String number(Req r, String key) {
        try {
            BigDecimal value = new BigDecimal(r.str(key)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (RuntimeException e) {
            throw new ShopServer.Fail("请填写 " + key);
        }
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
