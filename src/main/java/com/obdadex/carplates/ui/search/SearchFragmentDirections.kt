/*
 * Builds navigation directions for the search screens: toSearchResults delegates to a global
 * action, and toCamera wraps a Section in a private NavDirections bound to the action from the
 * plate search destination to the camera. Its arguments are rebuilt on each read and store the
 * section under the key "type" as Parcelable or Serializable, depending on which interface Section
 * implements at run time. If Section implements neither, building the arguments throws. Equality
 * and hashing depend only on the section.
 */
package com.obdadex.carplates.ui.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ui.MainNavDirections
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.Section
import java.io.Serializable

abstract class SearchFragmentDirections {
    companion object {
        fun toSearchResults(input: String): NavDirections {
            return MainNavDirections.Factory.actionGlobalSummary(input)
        }

        fun toCamera(type: Section): NavDirections {
            return ActionSearchByPlateUaToCameraFragment(type)
        }
    }

    private class ActionSearchByPlateUaToCameraFragment(
        private val section: Section
    ) : NavDirections {
        override val actionId get() = R.id.action_searchByPlateUa_to_cameraFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked first, so a type implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
                result.putParcelable("type", this.section as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
                result.putSerializable("type", this.section as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${Section::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchByPlateUaToCameraFragment) return false
            if (section != other.section) return false

            return true
        }

        override fun hashCode(): Int {
            return section.hashCode()
        }

        override fun toString() = "ActionSearchByPlateUaToCameraFragment(type=$section)"
    }
}
