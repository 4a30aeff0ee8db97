/*
 * Holds one shop product: its title, MRP and selling price, the link used to buy it and one image
 * path, all plain strings with getters and setters.
 */
package com.raldavo.milkeyway.util;

public class EssentialProductPojo {

    private String productTitle;
    /**
     * The prices are text, so any arithmetic needs parsing first; the tests use "1000" for the MRP
     * and "750" for the price.
     */
    private String productMrp;
    private String productPrice;
    /**
     * The tests show the product row's buy button opening this link with ACTION_VIEW.
     */
    private String productLink;
    private String productImage1;

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductMrp() {
        return productMrp;
    }

    public void setProductMrp(String productMrp) {
        this.productMrp = productMrp;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductLink() {
        return productLink;
    }

    public void setProductLink(String productLink) {
        this.productLink = productLink;
    }

    public String getProductImage1() {
        return productImage1;
    }

    public void setProductImage1(String productImage1) {
        this.productImage1 = productImage1;
    }
}
