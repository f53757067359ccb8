// Stand-in for Microblink BlinkID's IdBarcodeRecognizer, because that SDK is not served by any
// registry reachable here (and is licence-bound: this stand-in holds no licence, so scanning never
// starts).
package com.microblink.entities.recognizers.blinkid.idbarcode;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

/** Reads the barcode on the back of an ID; its result stays empty until a scan succeeds. */
public class IdBarcodeRecognizer extends Recognizer {
    private final Result result = new Result();

    public Result getResult() {
        return result;
    }

    /** The fields read from the barcode; empty texts while nothing was read. */
    public static class Result {
        String stringData = "";
        String firstName = "";
        String lastName = "";
        String jurisdiction = "";
        String city = "";
        String street = "";
        String postalCode = "";
        DateResult dateOfBirth = new DateResult("");

        public String getStringData() {
            return stringData;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getJurisdiction() {
            return jurisdiction;
        }

        public String getCity() {
            return city;
        }

        public String getStreet() {
            return street;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public DateResult getDateOfBirth() {
            return dateOfBirth;
        }
    }
}
