package com.android.maibai.common.beans;

import java.util.List;

/**
 * Frame spec of specialList with its lens choices; ids and prices are numeric strings.
 */
public class ProductSpecialModel {
    private String specialId;//规格 ID
    private String specialName;//规格名称
    private String skuId;//SKU
    private String skuPrice;//价格
    private List<Glass> glassList;//镜片

    public String getSpecialId() {
        return specialId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public List<Glass> getGlassList() {
        return glassList;
    }

    /**
     * Lens choosable with the spec.
     */
    public static class Glass {
        private String skuId;//SKU
        private String skuPrice;//价格
        private String glassName;//镜片名称

        public String getSkuId() {
            return skuId;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public String getGlassName() {
            return glassName;
        }
    }
}
