package com.syvofen.backstage.core;

/**
 * VO（value object 值对象）
 */

abstract public class VO {

}
