package app.tags

import i4.a_2

/**
 * Its Map<String, Int> type argument is what AddTagDialogFragment hands to Gson when parsing the
 * tag map.
 */
class TagMapTypeToken : a_2<Map<String, Int>>()
