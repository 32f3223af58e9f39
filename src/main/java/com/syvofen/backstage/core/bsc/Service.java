/*
 * An empty marker interface that service contracts such as IBasePersistentService extend.
 */
package com.syvofen.backstage.core.bsc;

public interface Service {

}
