/*
 * Empty implementation of MainContract.Model, which declares no methods, so it carries no state or
 * behavior.
 */
package com.prilalio.libbase.mvp.model;

import com.prilalio.libbase.mvp.contract.MainContract;

public class MainModel implements MainContract.Model {
}
