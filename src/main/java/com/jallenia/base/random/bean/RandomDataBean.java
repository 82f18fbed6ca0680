/*
 * Holds one reward slot as Gson writes and reads it in RandomRequest; status is a boxed Integer,
 * while the other fields are primitives.
 */
package com.jallenia.base.random.bean;

import com.google.gson.annotations.SerializedName;

public class RandomDataBean {

    @SerializedName("status")
    public Integer status;//  0=未领取    1=已领取
    @SerializedName("point")
    public int point;  //红包金币
    @SerializedName("h5Type")
    public int h5Type;  //h5类型
    @SerializedName("randomType")
    public int randomType;  // 1=金币  2=广告  3=H5

}
