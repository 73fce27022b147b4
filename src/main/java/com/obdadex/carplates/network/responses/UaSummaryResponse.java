/*
 * Holds the fields of a plate summary reply and derives two values from them: the main card and a
 * recent-search entry. getGov moves the first card out of unicards into gov. getRecent reads gov
 * first and then the list, so whether getGov ran before it decides which cards the list still
 * holds.
 */
package com.obdadex.carplates.network.responses;

import com.obdadex.carplates.data.models.CarFavorite;
import com.obdadex.carplates.data.models.CarImage;
import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.data.models.SimilarData;
import com.obdadex.carplates.data.models.uni.UniButton;
import com.obdadex.carplates.data.models.uni.UniCard;

import java.util.Iterator;
import java.util.List;

public class UaSummaryResponse extends GeneralResponse {
    public String plate_en;
    public String color;
    public CarImage image;
    public String vin;
    public String photo_token;
    public String doc_series;
    public String doc_number;
    public int available_reports;
    public UniButton promo_button;
    public boolean is_payment_required;

    public UniCard gov;
    public List<UniCard> unicards;
    public CarFavorite favorite;
    public SimilarData similar;
    public List<RecentSearch> suggested;

    public UniCard getGov() {
        // Only the first call with no gov takes a card. Later calls return the stored card, and
        // the list has lost its first element for good.
        if (gov == null && unicards != null)
            gov = unicards.remove(0);
        return gov;
    }

    public RecentSearch getRecent(String plate) {
        RecentSearch recent = null;
        if (gov != null)
            recent = gov.toRecent(color);
        // When gov is empty, the first card in list order whose toRecent gives a non-null entry is
        // used.
        if (recent == null && unicards != null) {
            for (UniCard unicard : unicards) {
                recent = unicard.toRecent(color);
                if (recent != null) break;
            }
        }
        if (recent != null) {
            recent.title = plate;
            // An image with a url supplies the url and its exact color; otherwise only its logo is
            // copied.
            if (image != null) {
                if (image.url != null) {
                    recent.image = image.url;
                    recent.image_exact_color = image.exact_color;
                } else
                    recent.logo = image.logo;
            }
        }
        return recent;
    }
}
