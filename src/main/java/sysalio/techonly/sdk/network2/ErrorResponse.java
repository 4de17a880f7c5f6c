/*
 * Parses the JSON body of a failed REST response into a service error code and a message, which
 * RestClient.toResult attaches to its ResponseResult. The constructor reads the "code" and
 * "message" keys and maps the code string onto the nested enum through fromText. Malformed JSON
 * becomes a RestCallFailedException carrying SERVICE_UNAVAILABLE.
 */
package sysalio.techonly.sdk.network2;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.internal.exception.RestCallFailedException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponse {

    public static final DebugLogger logger = DebugLogger.getLogger(ErrorResponse.class);

    public ServiceErrorCode code;
    public String message;

    public ErrorResponse(String json) {
        // A null body leaves both code and message null rather than failing, so readers of these
        // fields must allow for a null code.
        if (null == json)
            return;

        try {
            JSONObject object = new JSONObject(json);
            // JSONObject.get throws JSONException when a key is absent, so a body lacking "code"
            // or "message" takes the same failure path as unparseable text.
            code = ServiceErrorCode.fromText((String) object.get("code"));
            message = (String) object.get("message");
        } catch (JSONException e) {
            logger.error("The response could not be parsed as JSON", e);
            throw new RestCallFailedException(ErrorCode.SERVICE_UNAVAILABLE);
        }
    }

    public enum ServiceErrorCode {
        SECURITY_TOKEN_INVALID("HeaderParam Security-Token"),
        PERMISSION_OBJECTS_TOKEN_USED_EXCEPTION("permission_objects_token_used_exception"),
        PERMISSION_OBJECTS_TOKEN_INVALID_EXCEPTION("permission_objects_token_invalid_exception"),
        PERMISSION_OBJECTS_TOKEN_EXPIRED_EXCEPTION("permission_objects_token_expired_exception"),
        PERMISSION_OBJECTS_TOKEN_REVOKED_EXCEPTION("permission_objects_token_revoked_exception"),
        PERMISSION_OBJECTS_PUBLICKEY_EXCEPTION("permission_objects_publickey_exception"),
        PERMISSION_OBJECTS_ENCRYPTION_EXCEPTION("permission_objects_encryption_exception"),
        PERMISSION_OBJECTS_SIGNING_EXCEPTION("permission_objects_signing_exception"),
        PERMISSION_OBJECTS_SIGNING_ERROR("permission_objects_signing_error"),
        PERMISSION_OBJECTS_DB_EXCEPTION("permission_objects_db_exception"),
        PERMISSION_OBJECTS_INVALID_OBJECTKEY_OR_STATE("permission_objects_invalid_objectkey_or_state"),
        PERMISSION_OBJECTS_REVOKE_EXCEPTION("permission_objects_revoke_exception"),
        PERMISSION_TOKEN_BAD_ARGUMENT("permissionToken_bad_argument"),
        DEVICE_ID_MISMATCH("device_id_missmatch"),
        VIN_BAD_ARGUMENT("vin_bad_argument"),
        UNKNOWN("Unknown");

        public String text;

        ServiceErrorCode(String text) {
            this.text = text;
        }

        /**
         * The match is exact and case-sensitive: "vin_bad_argument" gives VIN_BAD_ARGUMENT, while
         * "VIN_BAD_ARGUMENT" or a null argument falls through to UNKNOWN.
         */
        public static ServiceErrorCode fromText(String text) {
            for (ServiceErrorCode op : ServiceErrorCode.values()) {
                if (op.text.equals(text))
                    return op;
            }

            return UNKNOWN;
        }
    }
}
