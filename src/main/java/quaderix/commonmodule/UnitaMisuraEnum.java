/*
 * Length units convert between each other by way of metres, with each unit storing its size in
 * metres; all units except METRO read that size from a dimen resource.
 */
package quaderix.commonmodule;

import android.util.TypedValue;

import quaderix.commonmodule.application.AurumApplication;

public enum UnitaMisuraEnum {
    METRO(1.0),
    PIEDE(R.dimen.piede_in_metri),
    CHILOMETRO(R.dimen.chilometro_in_metri),
    MIGLIO(R.dimen.miglio_in_metri);

    private double unitaInMetri;

    UnitaMisuraEnum(double value) {
        this.unitaInMetri = value;
    }

    /**
     * Needs the application context when the enum class loads, and the value is read as a float.
     */
    UnitaMisuraEnum(int id) {
        TypedValue dt = new TypedValue();
        AurumApplication.getContext().getResources().getValue(id,dt,true);
        this.unitaInMetri = dt.getFloat();
    }

    public double to(double value,UnitaMisuraEnum to) {
        // For METRO to METRO, 5 × 1.0 / 1.0 = 5.
        return (value*this.unitaInMetri)/to.unitaInMetri;
    }
}
