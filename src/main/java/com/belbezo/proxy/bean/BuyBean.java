/*
 * Purchase option with id, name, price, originalPrice, recommend, tips and a local isSelect flag.
 * The string getters map null to an empty string. getPrice also parses and scales the stored
 * price.
 */
package com.belbezo.proxy.bean;

public class BuyBean extends BaseBean {

    private String id;
    private String name;
    /**
     * Kept as the raw string; only getPrice converts it.
     */
    private String price;
    private String originalPrice;
    private int recommend;
    private String tips;
    /**
     * UI selection state toggled through setSelect; it defaults to false.
     */
    private boolean isSelect;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Returned unscaled and unparsed, unlike getPrice, which divides by 100.
     */
    public String getOriginalPrice() {
        return originalPrice == null ? "" : originalPrice;
    }

    /**
     * price must hold an integer string, or be null or empty, or parseInt throws; integer division
     * by 100 turns "2599" into "25".
     */
    public String getPrice() {
        return price == null || price.isEmpty() ? "" : String.valueOf(Integer.parseInt(price) / 100);
    }

    public int getRecommend() {
        return recommend;
    }

    public String getTips() {
        return tips == null ? "" : tips;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice == null ? "" : originalPrice;
    }

    /**
     * Null is stored as an empty string, which getPrice then returns as empty without calling
     * parseInt.
     */
    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTips(String tips) {

        this.tips = tips == null ? "" : tips;
    }
}
