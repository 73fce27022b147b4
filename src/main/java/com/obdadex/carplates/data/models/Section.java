/*
 * Ten section kinds, used as the keys of the section map in the section info model.
 */
package com.obdadex.carplates.data.models;

public enum Section {
    PLATE,
    VIN,
    PHONE,
    REGCERT,
    TRENDING,
    WANTED,
    INSURANCE,
    BANNER,
    PURCHASES,
    FAVORITES}
