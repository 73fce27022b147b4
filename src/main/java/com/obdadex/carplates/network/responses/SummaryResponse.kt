/*
 * Holds a vehicle lookup result and builds a recent-search entry from it. getRecent takes the
 * entry from the gov card or else the first unicard that yields one, titles it with getTitle and
 * adds the car image or logo. getGovCard fills gov from the head of unicards, so calling it first
 * changes which cards getRecent scans.
 */
package com.obdadex.carplates.network.responses

import app.ui2.DocumentType
import com.obdadex.carplates.data.models.CarFavorite
import com.obdadex.carplates.data.models.CarImage
import com.obdadex.carplates.data.models.RecentSearch
import com.obdadex.carplates.data.models.SimilarData
import com.obdadex.carplates.data.models.Tag
import com.obdadex.carplates.data.models.uni.UniButton
import com.obdadex.carplates.data.models.uni.UniCard

class SummaryResponse : GeneralResponse() {

  var color: String? = null
  var image : CarImage? = null
  var plate: String? = null
  var plate_en: String? = null
  var vin: String? = null
  var doc_series: String? = null
  var doc_number: String? = null
  var suggested: List<RecentSearch>? = null
  var is_payment_required: Boolean = false
  var photo_token: String? = null
  var available_reports: Int = 0
  var tags: List<Tag>? = null
  var gov: UniCard? = null
  var unicards: MutableList<UniCard>? = null
  var favorite: CarFavorite? = null
  var tags_available: Map<String, Int>? = null
  var similar: SimilarData? = null
  var promo_button: UniButton? = null

  fun getGovCard(): UniCard? {
    if (gov == null) {
      // The card is moved out of the list, so later calls return it without rescanning and it is
      // not counted twice.
      if (unicards != null) gov = unicards!!.removeAt(0)
    }
    return gov
  }

  fun getRecent(type: DocumentType, label: String? = null): RecentSearch? {
    var recent: RecentSearch? = gov?.toRecent(color, label)
    // Fall back to the first card that yields a recent search
    if (recent == null) unicards?.let { cards ->
      for (card in cards) {
        recent = card.toRecent(color, label)
        if (recent != null) break
      }
    }
    // PLATE needs plate_en and VIN needs vin to be non-null.
    recent?.title = getTitle(type)
    image?.let { car ->
      car.url?.let {
        recent?.image = it
        recent?.image_exact_color = car.exact_color
      } ?: run { recent?.logo = car.logo }
    }
    return recent
  }

  fun getTitle(type: DocumentType): String {
    return when (type) {
      DocumentType.PLATE -> plate_en!!
      DocumentType.VIN -> vin!!
      // Series "77AA" and number "123456" give "77AA 123456".
      DocumentType.REGCERT -> "$doc_series $doc_number"
    }
  }


}
