package com.zalvemex.distribution.base;

/***
 * 基类View接口 显示数据到界面
 */
public interface IBaseView {

}
