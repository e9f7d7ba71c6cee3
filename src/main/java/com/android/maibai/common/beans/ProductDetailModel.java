package com.android.maibai.common.beans;

/**
 * Product page of productDetail; imgList holds relative paths, detailContent is HTML.
 */
public class ProductDetailModel {
    private String id;//商品 ID
    private String name;//商品名称
    private String price;//商品价格
    private String originPrice;//原价
    private String[] imgList;//图片
    private int isLiked;//是否收藏
    private int glassType;//0 购买, 1 免费, 其他 租赁
    private int hasCommonGlass;//1 有普通镜片
    private int isSunGlass;//1 太阳镜
    private int maxStock;//库存
    private String detailContent;//详情
    private ProductTag[] productTags;//标签
    private Service[] service;//服务
    private Comments comments;//评价

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String[] getImgList() {
        return imgList;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getGlassType() {
        return glassType;
    }

    public int getHasCommonGlass() {
        return hasCommonGlass;
    }

    public int getIsSunGlass() {
        return isSunGlass;
    }

    public int getMaxStock() {
        return maxStock;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public ProductTag[] getProductTags() {
        return productTags;
    }

    public Service[] getService() {
        return service;
    }

    public Comments getComments() {
        return comments;
    }

    /**
     * Tag shown under the price.
     */
    public static class ProductTag {
        private String tagName;//标签名

        public String getTagName() {
            return tagName;
        }
    }

    /**
     * Service promised with the product.
     */
    public static class Service {
        private String serviceName;//服务名

        public String getServiceName() {
            return serviceName;
        }
    }

    /**
     * Review count and the first review.
     */
    public static class Comments {
        private String commentCount;//评价数
        private CommentFirst commentFirst;//第一条评价

        public String getCommentCount() {
            return commentCount;
        }

        public CommentFirst getCommentFirst() {
            return commentFirst;
        }
    }

    /**
     * First review; the avatar key is "usereHead" as the server spells it.
     */
    public static class CommentFirst {
        private String usereHead;//头像(相对路径)
        private String userName;//用户名
        private String time;//时间
        private String content;//内容

        public String getUsereHead() {
            return usereHead;
        }

        public String getUserName() {
            return userName;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
