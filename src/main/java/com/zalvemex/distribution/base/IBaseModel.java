package com.zalvemex.distribution.base;

/***
 *
 * 数据模型的基类*/
public interface IBaseModel {

}
