// Stand-in for Firebase's com.google.firebase.firestore.FirebaseFirestore, backed by an in-memory store that starts empty.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    /**
     * Returns one shared store held in memory, whereas Firebase's instance reads and writes the
     * Cloud Firestore backend.
     */
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Test hook, not in Firebase: stores data as collection/document; null data removes the record. */
    public static void putDocument(String collection, String document, Map<String, Object> data) {
        String path = collection + "/" + document;
        if (data == null) {
            INSTANCE.documents.remove(path);
        } else {
            INSTANCE.documents.put(path, new HashMap<>(data));
        }
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
