/*
 * Holds a model's download URL, thumbnail URL and text description as strings, with plain
 * accessors and a toString that prints all three.
 */
package com.android.maibai.common.beans;

public class ModelInfo {
  private String modelFileUrl;//下载模型的地址
  private String modelImgUrl;//模型的缩略图
  /**
   * The field keeps its lowercase d in the accessor names too, giving getModeldesc and
   * setModeldesc.
   */
  private String modeldesc;//模型的文字描述

  public String getModelFileUrl() {
    return modelFileUrl;
  }

  public void setModelFileUrl(String modelFileUrl) {
    this.modelFileUrl = modelFileUrl;
  }

  public String getModelImgUrl() {
    return modelImgUrl;
  }

  public void setModelImgUrl(String modelImgUrl) {
    this.modelImgUrl = modelImgUrl;
  }

  public String getModeldesc() {
    return modeldesc;
  }

  public void setModeldesc(String modeldesc) {
    this.modeldesc = modeldesc;
  }

  @Override
  public String toString() {
    return "ModelInfo{" +
      "modelFileUrl='" + modelFileUrl + '\'' +
      ", modelImgUrl='" + modelImgUrl + '\'' +
      ", modeldesc='" + modeldesc + '\'' +
      '}';
  }
}
