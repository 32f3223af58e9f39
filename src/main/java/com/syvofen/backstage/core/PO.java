package com.syvofen.backstage.core;

/**
 * PO（persistant object 持久对象）
 */

abstract public class PO{

}
