/*
 * Upgrades the stored Realm schema one version at a time up to version 4. Each if block handles
 * exactly one starting version, and all but the last raise oldVersion, so a single call runs every
 * later step in order. The steps are: create the three circuit classes and link them from
 * RealmGateway; add circuit names and descriptions, the fuel cell offset and service message
 * classes and the remember-password flag; rewrite the two stored password columns through
 * Gateway.decryptData; and add the push notification popup flag. Every change to RealmGateway is
 * skipped when that class is absent from the schema.
 */
package com.bosch.de.tt.heathub.service.data.realm;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Gateway;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * The Class RealmMigrationStrategy provides the migration strategy for realm data base.
 */
public class RealmMigrationStrategy implements RealmMigration {

    /** Application context. */
    public final Context context;

    /**
     * Instantiates a new realm migration strategy.
     *
     * @param context
     *            the context
     */
    public RealmMigrationStrategy(final Context context) {
        super();
        // Stores the application context, not the one passed in, because the instance sits inside
        // the Realm configuration for the life of the process and later hands this context to
        // Gateway.decryptData.
        this.context = context.getApplicationContext();
    }

    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, final long newVersion) {

        // Looked up once and shared by all steps; null when the database has no RealmGateway
        // class, and then only the gateway changes are skipped, while the other classes are still
        // created.
        final RealmSchema schema = realm.getSchema();
        RealmObjectSchema schemaRealmGateway = schema.get("RealmGateway");

        // Example: a database at version 0 opened with target 4 runs this block, oldVersion
        // becomes 1, and the blocks for 1, 2 and 3 then run in the same call.
        if (oldVersion == 0) {
            // The circuit classes must be created before the gateway list fields below, because
            // addRealmListField needs the target schema; all three share the same string primary
            // key circuitID plus a path.
            RealmObjectSchema schemaRealmDHWCircuit = schema.create("RealmDHWCircuit")
                    .addField("circuitID", String.class, FieldAttribute.PRIMARY_KEY).addField(
                            "path", String.class);
            RealmObjectSchema schemaRealmHeatingCircuit = schema.create("RealmHeatingCircuit")
                    .addField("circuitID", String.class, FieldAttribute.PRIMARY_KEY).addField(
                            "path", String.class);
            RealmObjectSchema schemaRealmSolarCircuit = schema.create("RealmSolarCircuit")
                    .addField("circuitID", String.class, FieldAttribute.PRIMARY_KEY).addField(
                            "path", String.class);

            if (schemaRealmGateway != null) {
                // The three boolean flags let readers tell a circuit list that was never loaded
                // apart from one that was loaded and is empty; RealmGatewayMapper maps a list only
                // when its flag is true.
                schemaRealmGateway.addField("heatingCircuitsRequested", boolean.class)
                        .addField("dhwCircuitsRequested", boolean.class).addField(
                                "solarCircuitsRequested",
                                boolean.class).addRealmListField("dhwCircuits", schemaRealmDHWCircuit)
                        .addRealmListField("heatingCircuits", schemaRealmHeatingCircuit).addRealmListField(
                        "solarCircuits", schemaRealmSolarCircuit);
            }
            // Raising the version here lets the next block pick up at version 1 in this same call.
            oldVersion++;
        }

        // The circuit classes are fetched rather than created, because they may come from the
        // block above or from an earlier migration run; a null lookup skips that class.
        if (oldVersion == 1) {
            // Add names and descriptions to Circuits
            RealmObjectSchema schemaRealmDHWCircuit = schema.get("RealmDHWCircuit");
            if (schemaRealmDHWCircuit != null) {
                schemaRealmDHWCircuit.addField("circuitName", String.class).addField(
                        "circuitDescription", String.class);
            }
            RealmObjectSchema schemaRealmHeatingCircuit = schema.get("RealmHeatingCircuit");
            if (schemaRealmHeatingCircuit != null) {
                schemaRealmHeatingCircuit.addField("circuitName", String.class).addField(
                        "circuitDescription", String.class);
            }
            RealmObjectSchema schemaRealmSolarCircuit = schema.get("RealmSolarCircuit");
            if (schemaRealmSolarCircuit != null) {
                schemaRealmSolarCircuit.addField("circuitName", String.class).addField(
                        "circuitDescription", String.class);
            }

            // Add FuelCellOffset
            RealmObjectSchema schemaRealmFuelCellOffset = schema.create("RealmFuelCellOffset")
                    .addField("identifier", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("generatedPower", float.class)
                    .addField("cumulatedPower", float.class)
                    .addField("co2Savings", float.class)
                    .addField("cumulatedFuelConsumption", float.class)
                    .addField("cumulatedThermalEnergy", float.class)
                    .addField("energyFromGrid", float.class)
                    .addField("energyToGrid", float.class)
                    .addField("currentDate", long.class);

            // Add ServiceMessages
            RealmObjectSchema schemaRealmServiceMessage = schema.create("RealmServiceMessage")
                    .addField("identifier", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("code", String.class)
                    .addField("text", String.class)
                    .addField("textResource", int.class)
                    .addField("read", boolean.class);

            // Add Fields to gateway
            if (schemaRealmGateway != null) {
                // These links use the RealmFuelCellOffset and RealmServiceMessage schemas created
                // just above in this block, so they must come after those create calls.
                schemaRealmGateway.addField("rememberPassword", boolean.class)
                        .addRealmObjectField("fuelCellOffset", schemaRealmFuelCellOffset)
                        .addRealmListField("serviceMessages", schemaRealmServiceMessage);
            }
            oldVersion++;
        }

        // Data-only step: the schema stays the same and only the values in the two password
        // columns of each row are rewritten.
        if (oldVersion == 2) {
            if (schemaRealmGateway != null) {
                // Convert remembered passwords to NOT be stored encrypted any more
                schemaRealmGateway.transform(obj -> {
                    // transform visits every RealmGateway row; each stored value goes through
                    // decryptData with the application context and is written back exactly as it
                    // is returned.
                    final String password = Gateway.decryptData(obj.getString("gatewayPassword"),
                            context);
                    obj.setString("gatewayPassword", password);
                    final String personalPassword = Gateway.decryptData(obj.getString("personalPassword"),
                            context);
                    obj.setString("personalPassword", personalPassword);
                });
            }
            oldVersion++;
        }

        // The last step does not raise oldVersion; the schema then matches version 4, the version
        // set in RealmPersistenceStoreService.
        if (oldVersion == 3) {
            if (schemaRealmGateway != null) {
                // Rows that already exist receive Realm's default value for the new boolean
                // column.
                schemaRealmGateway.addField("pushNotificationPopupDisplayed", boolean.class);
            }
        }
    }
}
