/*
 * Converts damage data both ways between the datalayer types DamageNm, DamageViewNm and DamagesNm
 * and the business types Damage, DamageView and Damages. Each converter walks its lists and calls
 * the next-level converter per element: nmToDamages drives nmToDamageView, which drives
 * nmToDamage, and damagesToNm mirrors that chain. Lists keep their order, and a null list stays
 * null instead of becoming empty. Point of view, image URL and trip type pass over unchanged. The
 * image bytes have no datalayer counterpart, so they are set to null on the way in and dropped on
 * the way out.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.ki.k;
import sysalio.techonly.sdk.zh.m;

import com.garvevik.minisharing.datalayer.model.DamageNm;
import com.garvevik.minisharing.datalayer.model.DamageViewNm;
import com.garvevik.minisharing.datalayer.model.DamagesNm;
import com.garvevik.minisharing.datalayer.model.PointOfView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DamagesKt {

    /**
     * Copies column and row one for one; for example, a DamageNm with column 3 and row 5 becomes a
     * Damage with column 3 and row 5.
     */
    public static final Damage nmToDamage(DamageNm damageNm) {
        k.f(damageNm, "$this$toBm");
        return new Damage(damageNm.getColumn(), damageNm.getRow());
    }

    /**
     * Maps each of the three damage lists on its own through nmToDamage into a new ArrayList, so
     * the result shares no list with the datalayer object.
     */
    public static final DamageView nmToDamageView(DamageViewNm damageViewNm) {
        ArrayList<Damage> damagesBm;
        ArrayList<Damage> addedDamagesBm;
        ArrayList<Damage> removedDamagesBm;
        k.f(damageViewNm, "$this$toBm");
        List<DamageNm> damages = damageViewNm.getDamages();
        if (damages != null) {
            ArrayList<Damage> mapped = new ArrayList<>(m.o(damages, 10));
            Iterator<DamageNm> it = damages.iterator();
            while (it.hasNext()) {
                mapped.add(nmToDamage(it.next()));
            }
            damagesBm = mapped;
        } else {
            damagesBm = null;
        }
        String imageUrl = damageViewNm.getImageUrl();
        PointOfView pointOfView = damageViewNm.getPointOfView();
        List<DamageNm> addedDamages = damageViewNm.getAddedDamages();
        if (addedDamages != null) {
            ArrayList<Damage> mapped = new ArrayList<>(m.o(addedDamages, 10));
            Iterator<DamageNm> it = addedDamages.iterator();
            while (it.hasNext()) {
                mapped.add(nmToDamage(it.next()));
            }
            addedDamagesBm = mapped;
        } else {
            addedDamagesBm = null;
        }
        List<DamageNm> removedDamages = damageViewNm.getRemovedDamages();
        if (removedDamages != null) {
            ArrayList<Damage> mapped = new ArrayList<>(m.o(removedDamages, 10));
            Iterator<DamageNm> it = removedDamages.iterator();
            while (it.hasNext()) {
                mapped.add(nmToDamage(it.next()));
            }
            removedDamagesBm = mapped;
        } else {
            removedDamagesBm = null;
        }
        // Mask 32 selects the constructor path that sets the image bytes to null, so a converted
        // view never carries image bytes.
        return new DamageView(damagesBm, imageUrl, pointOfView, addedDamagesBm, removedDamagesBm, null, 32, null);
    }

    /**
     * Maps every view through nmToDamageView. The DamageTripType is the same value on both sides,
     * so it is passed as is.
     */
    public static final Damages nmToDamages(DamagesNm damagesNm) {
        ArrayList<DamageView> damageViewsBm;
        k.f(damagesNm, "$this$toBm");
        List<DamageViewNm> damageViews = damagesNm.getDamageViews();
        if (damageViews != null) {
            ArrayList<DamageView> mapped = new ArrayList<>(m.o(damageViews, 10));
            Iterator<DamageViewNm> it = damageViews.iterator();
            while (it.hasNext()) {
                mapped.add(nmToDamageView(it.next()));
            }
            damageViewsBm = mapped;
        } else {
            damageViewsBm = null;
        }
        return new Damages(damageViewsBm, damagesNm.getType());
    }

    public static final DamageNm damageToNm(Damage damage) {
        k.f(damage, "$this$toNm");
        // Mirror of nmToDamage: column and row are copied unchanged.
        return new DamageNm(damage.getColumn(), damage.getRow());
    }

    /**
     * Carries five of the six fields, because DamageViewNm takes no image bytes. A view sent
     * through this method and back through nmToDamageView returns with damageImageByteArray null.
     */
    public static final DamageViewNm damageViewToNm(DamageView damageView) {
        ArrayList<DamageNm> damagesNm;
        ArrayList<DamageNm> addedDamagesNm;
        ArrayList<DamageNm> removedDamagesNm;
        k.f(damageView, "$this$toNm");
        List<Damage> damages = damageView.getDamages();
        if (damages != null) {
            ArrayList<DamageNm> mapped = new ArrayList<>(m.o(damages, 10));
            Iterator<Damage> it = damages.iterator();
            while (it.hasNext()) {
                mapped.add(damageToNm(it.next()));
            }
            damagesNm = mapped;
        } else {
            damagesNm = null;
        }
        String imageUrl = damageView.getImageUrl();
        PointOfView pointOfView = damageView.getPointOfView();
        List<Damage> addedDamages = damageView.getAddedDamages();
        if (addedDamages != null) {
            ArrayList<DamageNm> mapped = new ArrayList<>(m.o(addedDamages, 10));
            Iterator<Damage> it = addedDamages.iterator();
            while (it.hasNext()) {
                mapped.add(damageToNm(it.next()));
            }
            addedDamagesNm = mapped;
        } else {
            addedDamagesNm = null;
        }
        List<Damage> removedDamages = damageView.getRemovedDamages();
        if (removedDamages != null) {
            ArrayList<DamageNm> mapped = new ArrayList<>(m.o(removedDamages, 10));
            Iterator<Damage> it = removedDamages.iterator();
            while (it.hasNext()) {
                mapped.add(damageToNm(it.next()));
            }
            removedDamagesNm = mapped;
        } else {
            removedDamagesNm = null;
        }
        return new DamageViewNm(damagesNm, imageUrl, pointOfView, addedDamagesNm, removedDamagesNm);
    }

    /**
     * Mirror of nmToDamages. Each view goes through damageViewToNm, and the trip type is passed
     * unchanged.
     */
    public static final DamagesNm damagesToNm(Damages damages) {
        ArrayList<DamageViewNm> damageViewsNm;
        k.f(damages, "$this$toNm");
        List<DamageView> damageViews = damages.getDamageViews();
        if (damageViews != null) {
            ArrayList<DamageViewNm> mapped = new ArrayList<>(m.o(damageViews, 10));
            Iterator<DamageView> it = damageViews.iterator();
            while (it.hasNext()) {
                mapped.add(damageViewToNm(it.next()));
            }
            damageViewsNm = mapped;
        } else {
            damageViewsNm = null;
        }
        return new DamagesNm(damageViewsNm, damages.getType());
    }
}
