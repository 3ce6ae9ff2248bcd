package com.zalvemex.distribution.base;

/***
 * 基类接口 负责中转
 *
 */
public interface IBasePresenter {

}
