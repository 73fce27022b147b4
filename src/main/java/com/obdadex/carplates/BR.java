/*
 * Each constant is the number the data-binding code passes to setVariable and
 * notifyPropertyChanged. A binding compares the number against its own variables and refuses any
 * it does not hold. The ids run from 0 with no gaps.
 */
package com.obdadex.carplates;

/**
 * Ids of the layouts' variables, in name order; setVariable and the mapper's name lookup use them.
 */
public class BR {
    /**
     * _all, id 0, stands for every property at once; a field change reported with it means the
     * whole observed value changed, as the camera binding's onFieldChange checks.
     */
    public static final int _all = 0;
    /**
     * Ids follow from the names' order, so adding a variable renumbers every one after it.
     */
    public static final int callback = 1;
    public static final int car = 2;
    public static final int carColor = 3;
    public static final int carModel = 4;
    public static final int carOwner = 5;
    public static final int carTitle = 6;
    public static final int card = 7;
    public static final int count = 8;
    public static final int countryViewModel = 9;
    public static final int description = 10;
    public static final int editable = 11;
    public static final int favorite = 12;
    public static final int handler = 13;
    public static final int hint = 14;
    public static final int icon = 15;
    public static final int inputText = 16;
    public static final int label = 17;
    public static final int listLabel = 18;
    public static final int loading = 19;
    public static final int location = 20;
    public static final int message = 21;
    public static final int note = 22;
    public static final int ownerName = 23;
    public static final int photo = 24;
    public static final int plateText = 25;
    public static final int price = 26;
    public static final int property = 27;
    public static final int purchaseItem = 28;
    public static final int query = 29;
    public static final int reportTitle = 30;
    public static final int reviewInfo = 31;
    public static final int search = 32;
    public static final int section = 33;
    public static final int selected = 34;
    public static final int showDetails = 35;
    public static final int showDirections = 36;
    public static final int showMarker = 37;
    public static final int showShare = 38;
    public static final int similarData = 39;
    public static final int subtitle = 40;
    public static final int summary = 41;
    public static final int tag = 42;
    public static final int tags = 43;
    public static final int text = 44;
    public static final int title = 45;
    public static final int user = 46;
    public static final int viewModel = 47;
}
