/*
 * Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng, not served by any registry): the
 * parameters of a chat, with the goods it is about (itemparams).
 */
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
    public String startPageUrl;
    public String headurl;
    public final ItemParams itemparams = new ItemParams();

    public static class ItemParams {
        public int appgoodsinfo_type;
        public int clientgoodsinfo_type;
        public String goods_id;
        public String goods_image;
        public String goods_name;
        public String goods_price;
        public String goods_showurl;
    }
}
