package com.zalvemex.distribution.bean.my_data;

// Fifth short-link service of FiveToChoose; the code only declares a field of this type.
public class Baidu {
}
