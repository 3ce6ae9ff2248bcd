package com.zalvemex.distribution.bean.my_data;

// Coupon ids of the old SearchCouponFragment; the code only declares fields of this type.
public class QuanIds {
}
