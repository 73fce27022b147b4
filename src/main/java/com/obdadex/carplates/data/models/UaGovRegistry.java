/*
 * A vehicle registry record filled through its public fields, with helpers that turn raw
 * Ukrainian-language values into display resources. getColorHex and getKindIcon map the color and
 * kind strings to a color int and a drawable id, and getPersonText maps the person code to a
 * string resource. toRecentPlate copies the identifying fields and the image data into a
 * RecentPlate for the history list.
 */
package com.obdadex.carplates.data.models;

import android.graphics.Color;
import android.widget.ImageView;

import com.obdadex.carplates.R;

public class UaGovRegistry {
    public UaGovRegistry() {}

    public String plate;
    public String fuel;
    public String color;
    public String color_locale;
    public String kind;
    public String kind_locale;
    public String brand;
    public String make_year;
    public String model;
    public String total_weight;
    public String own_weight;
    public String capacity;
    public String departament;
    public String address;
    public String reg_at;
    public String operation;
    public String person;
    public String fuel_locale;
    public CarImage image;
    public int price;
    public boolean isOpen = false;

    public static void setImageViewResource(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }

    public int getColorHex() {
        // Matching is exact and case-sensitive on uppercase names. Any unlisted name returns 0,
        // which as a color int is fully transparent black, and a null color throws
        // NullPointerException from the string switch.
        switch (this.color) {
            case "СИНІЙ" : return Color.BLUE;
            case "ЗЕЛЕНИЙ" : return Color.GREEN;
            case "БІЛИЙ" : return Color.WHITE;
            case "БЕЖЕВИЙ" : return (Color.parseColor("#f5f5dc"));
            case "ОРАНЖЕВИЙ" : return (Color.parseColor("#ffa500"));
            case "ЧОРНИЙ" : return Color.BLACK;
            case "СІРИЙ" : return Color.GRAY;
            case "КОРИЧНЕВИЙ" : return (Color.parseColor("#8b4513"));
            case "ФІОЛЕТОВИЙ" : return (Color.parseColor("#8a2be2"));
            case "ЧЕРВОНИЙ" : return Color.RED;
            case "ЖОВТИЙ" : return Color.YELLOW;
            default: return 0;
        }
    }

    public int getKindIcon() {
        // Several kinds share one icon, e.g. both trailer kinds give ic_trailer. An undetermined
        // or unlisted kind returns 0, meaning no drawable, and a null kind throws
        // NullPointerException from the switch.
        switch (this.kind) {
            case "ЛЕГКОВИЙ" : return R.drawable.ic_car;
            case "АВТОБУС" : return R.drawable.ic_bus;
            case "ПРИЧІП" : case "НАПІВПРИЧІП" : return R.drawable.ic_trailer;
            case "ВАНТАЖНИЙ" : return R.drawable.ic_truck;
            case "МОПЕД" : return R.drawable.ic_scooter;
            case "МОТОЦИКЛ" : case "КВАДРОЦИКЛ" : return R.drawable.ic_motorbike;
            case "ТРИЦИКЛ" : case "МОТОТРИЦИКЛ" : return R.drawable.ic_tricycle;
            case "СПЕЦІАЛІЗОВАНІ" : case "СПЕЦІАЛЬНІ" : return R.drawable.ic_spectransport;
            case "НЕВИЗНАЧЕНИЙ" :
            default: return 0;
        }
    }

    /**
     * Returns a string resource id rather than text: P gives the individual label, J the entity
     * label, and null or any other code the unknown label.
     */
    public int getPersonText() {
        int personText = R.string.person_unknown;
        if(this.person != null) {
            if (this.person.equals("P")) {
                personText = R.string.person_individual;
            } else if (this.person.equals("J")) {
                personText = R.string.person_entity;
            }
        }
        return personText;
    }

    public RecentPlate toRecentPlate() {
        // Prefers the localized color name and falls back to the raw color. image must be
        // non-null, since its url, exact_color and logo are read directly.
        return new RecentPlate(this.plate, this.brand, this.model, this.make_year,
                this.color_locale != null ? this.color_locale : this.color, this.image.url, this.image.exact_color, this.image.logo);
    }
}
