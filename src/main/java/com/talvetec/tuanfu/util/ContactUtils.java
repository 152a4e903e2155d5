/*
 * Reads the device address book in two queries and returns one ContactEntity per phone number.
 * loadContacts fetches each contact's id and display name into a list and an id-keyed map that
 * share the same objects. addPhoneNumbers then walks the phone table and attaches each number to
 * the matching map entry. mergeContactNumbers flattens the list, so a contact with two numbers
 * yields two entries.
 */
package com.talvetec.tuanfu.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.loader.content.CursorLoader;

import com.talvetec.tuanfu.data.entity.ContactEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactUtils {
    public static List<ContactEntity> loadContacts(Context context) {
        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };

        ArrayList<ContactEntity> list = new ArrayList<>();

        CursorLoader loader = new CursorLoader(context,
                ContactsContract.Contacts.CONTENT_URI,
                projection,
                null,
                null,
                null);

        // Calling loadInBackground directly runs the query on the calling thread; a null cursor
        // makes the whole load return null rather than an empty list.
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }

        // The map is sized to the row count and keyed by contact id. If an id repeated, the list
        // would keep both entries, but numbers would attach only to the one stored last in the
        // map.
        Map<String, ContactEntity> map = new HashMap<>(cursor.getCount());
        int idColumnId;
        int nameColumnId;

        if (cursor.moveToFirst()) {
            idColumnId = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            nameColumnId = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            do {

                String id = cursor.getString(idColumnId);
                String name = cursor.getString(nameColumnId);
                ContactEntity contact = new ContactEntity(id, name);
                map.put(id, contact);
                list.add(contact);

            } while (cursor.moveToNext());
        }
        cursor.close();

        //如果异常则返回空
        try {
            addPhoneNumbers(map, context);
        } catch (RuntimeException e) {
            return null;
        }

        // A contact that received no number drops out here, because it adds no rows to the
        // flattened list.
        return mergeContactNumbers(list);
    }

    /**
     * Example: contact id 3 named A with numbers 111 and 222 becomes two entries, (3, A, 111) and
     * (3, A, 222), ordered by contact and then by number.
     */
    private static List<ContactEntity> mergeContactNumbers(ArrayList<ContactEntity> list) {
        List<ContactEntity> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).numbers.size(); j++) {
                newList.add(new ContactEntity(list.get(i).id, list.get(i).name, list.get(i).numbers.get(j).number));
            }
        }
        return newList;
    }

    private static void addPhoneNumbers(Map<String, ContactEntity> map, Context context) throws RuntimeException {
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
        };
        CursorLoader phoneLoader = new CursorLoader(context,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null, null, null);

        Cursor phone = phoneLoader.loadInBackground();

        // Thrown rather than returned, so that the catch in loadContacts turns a missing phone
        // cursor into a null result.
        if (phone == null) {
            throw new RuntimeException("phone null");
        }


        if (phone.moveToFirst()) {
            final int phoneNumberCursorId = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            final int phoneTypeCursorId = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
            final int phoneContactContactId = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);

            // Each path through the loop calls moveToNext, and that is what moves the cursor past
            // the last row and ends the loop.
            outerloop:
            while (!phone.isAfterLast()) {

                final String number = phone.getString(phoneNumberCursorId);
                final String id = phone.getString(phoneContactContactId);

                ContactEntity contact = map.get(id);

                // A phone row whose contact id was not returned by the first query is skipped.
                if (contact == null) {
                    phone.moveToNext();
                    continue outerloop;
                }

                final int typeValue = phone.getInt(phoneTypeCursorId);

                //noinspection deprecation
                final CharSequence typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                        context.getResources(),
                        typeValue,
                        "Custom");

                contact.addNumber(number, typeLabel.toString());
                phone.moveToNext();
            }

        }

        phone.close();
    }
}
