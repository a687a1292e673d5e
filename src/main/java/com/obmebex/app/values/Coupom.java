/*
 * Value holding a coupon code and its category, filled by the static create factory; only the code
 * has a getter.
 */
package com.obmebex.app.values;

public class Coupom {
    private String code;
    private String category;

    public static Coupom create(String code, String category) {
        Coupom coupom = new Coupom();
        coupom.code = code;
        coupom.category = category;
        return coupom;
    }

    public String getCode() {
        return code;
    }
}
