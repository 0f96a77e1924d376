/*
 * Serializes values into an Android Parcel as a run of tagged fields, each keyed by an integer id
 * that the caller chooses. Fixed-size values go through writeTag, which packs the id and the byte
 * size into one int and then writes the value. Variable-size values go through beginObjectHeader,
 * which writes the id with all-ones high bits plus a placeholder length; finishObjectHeader then
 * seeks back and fills in the real payload length. For nullable values, a null is either left out
 * entirely or, when isNull is true, written as a tag with size 0. A whole object is framed by
 * calling writeHeader, then the field writers, then endObjectHeader with the position that
 * writeHeader returned; the class keeps no state, and every position lives in the Parcel or in the
 * ints passed between these calls.
 */
package parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class ParcelWriter {
    /**
     * Variable-length field: Parcel.writeLongArray writes the array's element count before the
     * elements, and the object header around it records the total byte length.
     */
    public static void writeLongArray(@NonNull Parcel parcel, int id, @Nullable long[] longArr, boolean isNull) {
        if (longArr == null) {
            if (isNull) {
                // The zero-size tag is a single int equal to id, because size 0 leaves the high 16
                // bits clear; for id 7 the written int is just 7.
                writeTag(parcel, id, 0);
            }
            // With isNull false a null value adds no bytes at all, so the field is absent from the
            // stream rather than marked as null.
            return;
        }
        // startPosition is the offset just past the placeholder length; it must be passed
        // unchanged to finishObjectHeader on the same parcel.
        int startPosition = beginObjectHeader(parcel, id);
        parcel.writeLongArray(longArr);
        finishObjectHeader(parcel, startPosition);
    }

    /**
     * Delegates the list encoding to Parcel.writeBinderList and wraps it in an object header.
     */
    public static void writeBinderList(@NonNull Parcel parcel, int id, @Nullable List<IBinder> binders, boolean isNull) {
        if (binders == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        parcel.writeBinderList(binders);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeSparseBinderArray(@NonNull Parcel parcel, int id, @Nullable SparseArray<IBinder> array, boolean isNull) {
        if (array == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Layout is a count followed by key/binder pairs in index order, which for SparseArray is
        // ascending key order.
        int size = array.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeInt(array.keyAt(i));
            parcel.writeStrongBinder(array.valueAt(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    /**
     * A fixed four-byte field needs no placeholder or back-patching because the size travels
     * inside the tag; for id 3 the tag is (4 << 16) | 3 = 262147, followed by the value.
     */
    public static void writeInt(@NonNull Parcel parcel, int id, int value) {
        writeTag(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeIntArray(@NonNull Parcel parcel, int id, @Nullable int[] intArr, boolean isNull) {
        if (intArr == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        parcel.writeIntArray(intArr);
        finishObjectHeader(parcel, startPosition);
    }

    /**
     * Once non-null, a boxed Integer is written exactly like writeInt: an inline size-4 tag and
     * the int.
     */
    public static void writeIntegerObject(@NonNull Parcel parcel, int id, @Nullable Integer value, boolean isNull) {
        if (value == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        writeTag(parcel, id, 4);
        parcel.writeInt(value.intValue());
    }

    public static void writeIntegerList(@NonNull Parcel parcel, int id, @Nullable List<Integer> list, boolean isNull) {
        if (list == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // The payload is the element count, then each element as a four-byte int.
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            // list.get(i) is unboxed here, so every element must be non-null.
            parcel.writeInt(list.get(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    /**
     * Parcel.writeList chooses the encoding per element, so every element must be of a type
     * Parcel.writeList accepts.
     */
    public static void writeList(@NonNull Parcel parcel, int id, @Nullable List list, boolean isNull) {
        if (list == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        parcel.writeList(list);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeLong(@NonNull Parcel parcel, int id, long value) {
        // An eight-byte inline tag: for id 2 the tag is (8 << 16) | 2 = 524290.
        writeTag(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeLongList(@NonNull Parcel parcel, int id, @Nullable List<Long> list, boolean isNull) {
        if (list == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        // Each element takes eight bytes after the count, so three elements give a 4 + 24 =
        // 28-byte payload.
        int startPosition = beginObjectHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            // Each Long is unboxed, so a null element cannot be written.
            parcel.writeLong(list.get(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeLongObject(@NonNull Parcel parcel, int id, @Nullable Long value, boolean isNull) {
        if (value == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        // A non-null Long uses the same inline size-8 tag as writeLong.
        writeTag(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeParcel(@NonNull Parcel parcel, int id, @NonNull Parcel parcel2, boolean isNull) {
        if (parcel2 == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Copies all of parcel2's bytes, from offset 0 to dataSize, whatever parcel2's current
        // position is; the header length lets the copied block be measured as one unit.
        parcel.appendFrom(parcel2, 0, parcel2.dataSize());
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeParcelList(@NonNull Parcel parcel, int id, @Nullable List<Parcel> list, boolean isNull) {
        if (list == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        // The payload is the entry count, then each entry as its byte count followed by its raw
        // bytes.
        int startPosition = beginObjectHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcel item = list.get(i);
            if (item != null) {
                parcel.writeInt(item.dataSize());
                parcel.appendFrom(item, 0, item.dataSize());
            } else {
                // A null entry is written as a byte count of 0 with no bytes after it.
                parcel.writeInt(0);
            }
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeParcelArray(@NonNull Parcel parcel, int id, @Nullable Parcel[] parcels, boolean isNull) {
        if (parcels == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Same layout as writeParcelList, but over an array.
        int length = parcels.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcel item = parcels[i];
            if (item != null) {
                parcel.writeInt(item.dataSize());
                parcel.appendFrom(item, 0, item.dataSize());
            } else {
                parcel.writeInt(0);
            }
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeSparseParcelArray(@NonNull Parcel parcel, int id, @Nullable SparseArray<Parcel> array, boolean isNull) {
        if (array == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        // Each entry is its key, then the size-prefixed bytes of the Parcel stored under that key.
        int startPosition = beginObjectHeader(parcel, id);
        int size = array.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeInt(array.keyAt(i));
            Parcel item = array.valueAt(i);
            if (item != null) {
                parcel.writeInt(item.dataSize());
                parcel.appendFrom(item, 0, item.dataSize());
            } else {
                parcel.writeInt(0);
            }
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeParcelable(@NonNull Parcel parcel, int id, @Nullable Parcelable parcelable, int flags, boolean isNull) {
        if (parcelable == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // The caller's flags go straight to writeToParcel, and the header length covers whatever
        // that method writes.
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeShort(@NonNull Parcel parcel, int id, short value) {
        // The short is widened to int with its sign kept, so -2 is written as the int -2 in four
        // bytes.
        writeTag(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writePendingIntent(@NonNull Parcel parcel, int id, @Nullable PendingIntent intent, boolean isNull) {
        if (intent == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // The encoding is left to PendingIntent.writePendingIntentOrNullToParcel, inside an object
        // header.
        PendingIntent.writePendingIntentOrNullToParcel(intent, parcel);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeSparseBooleanArray(@NonNull Parcel parcel, int id, @Nullable SparseBooleanArray array, boolean isNull) {
        if (array == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Parcel.writeSparseBooleanArray writes the array's own count and pairs inside the header.
        parcel.writeSparseBooleanArray(array);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeStringList(@NonNull Parcel parcel, int id, @Nullable List<String> list, boolean isNull) {
        if (list == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Parcel.writeStringList writes the count and strings inside the header.
        parcel.writeStringList(list);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeSparseLongArray(@NonNull Parcel parcel, int id, @Nullable SparseLongArray array, boolean isNull) {
        if (array == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Each key/long pair takes 12 bytes, so three entries give a 4 + 36 = 40-byte payload.
        int size = array.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeInt(array.keyAt(i));
            parcel.writeLong(array.valueAt(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeSparseIntArray(@NonNull Parcel parcel, int id, @Nullable SparseIntArray array, boolean isNull) {
        if (array == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Each key/int pair takes 8 bytes after the count.
        int size = array.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeInt(array.keyAt(i));
            parcel.writeInt(array.valueAt(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeString(@NonNull Parcel parcel, int id, @Nullable String value, boolean isNull) {
        if (value == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        // Even an empty string gets a full header, which keeps it apart from null; a null string
        // produces either a zero tag or nothing.
        int startPosition = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeStringArray(@NonNull Parcel parcel, int id, @Nullable String[] strings, boolean isNull) {
        if (strings == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Parcel.writeStringArray writes the array length and the strings.
        parcel.writeStringArray(strings);
        finishObjectHeader(parcel, startPosition);
    }

    public static <T extends Parcelable> void writeParcelableArray(@NonNull Parcel parcel, int id, @Nullable T[] parcelables, int flags, boolean isNull) {
        if (parcelables == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        // The payload is the element count, then each element length-prefixed by
        // writeLengthPrefixed, which receives the caller's flags.
        int startPosition = beginObjectHeader(parcel, id);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T item = parcelables[i];
            if (item == null) {
                // A null slot is written as length 0 with no bytes after it.
                parcel.writeInt(0);
            } else {
                writeLengthPrefixed(parcel, item, flags);
            }
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeSparseStringArray(@NonNull Parcel parcel, int id, @Nullable SparseArray<String> array, boolean isNull) {
        if (array == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Each pair is a key int followed by the string that Parcel.writeString produces for that
        // value.
        int size = array.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeInt(array.keyAt(i));
            parcel.writeString(array.valueAt(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static <T extends Parcelable> void writeParcelableList(@NonNull Parcel parcel, int id, @Nullable List<T> list, boolean isNull) {
        if (list == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            T item = list.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // List elements are always written with flags 0, unlike writeParcelableArray,
                // which passes its flags through.
                writeLengthPrefixed(parcel, item, 0);
            }
        }
        finishObjectHeader(parcel, startPosition);
    }

    // Writes a header with a placeholder length and returns the position where the payload starts.
    private static int beginObjectHeader(Parcel parcel, int id) {
        // Setting the high 16 bits to ones separates this tag from writeTag's inline tags, whose
        // sizes here are only 0, 4 or 8; for id 5 the int is 0xFFFF0005.
        parcel.writeInt(id | -65536);
        // The placeholder length sits at startPosition - 4, and finishObjectHeader overwrites it
        // there.
        parcel.writeInt(0);
        // The returned position comes after both header ints, so the recorded length counts only
        // the payload.
        return parcel.dataPosition();
    }

    public static <T extends Parcelable> void writeSparseParcelableArray(@NonNull Parcel parcel, int id, @Nullable SparseArray<T> array, boolean isNull) {
        if (array == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        int size = array.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            // Each entry is a key, then the element's length-prefixed bytes or 0 for a null value.
            parcel.writeInt(array.keyAt(i));
            T item = array.valueAt(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeLengthPrefixed(parcel, item, 0);
            }
        }
        finishObjectHeader(parcel, startPosition);
    }

    // Fills in the payload length reserved by beginObjectHeader.
    private static void finishObjectHeader(Parcel parcel, int startPosition) {
        // Worked example: the placeholder ends at 16 and the payload ends at 40, so the code seeks
        // to 12, writes 24 and returns to 40.
        int index = parcel.dataPosition();
        parcel.setDataPosition(startPosition - 4);
        parcel.writeInt(index - startPosition);
        // Restoring the end position is needed so that later writes append after the payload
        // instead of overwriting it.
        parcel.setDataPosition(index);
    }

    /**
     * Reserves an int, lets the item write itself, then seeks back and stores the item's byte
     * count; unlike beginObjectHeader it remembers the position before the reserved int.
     */
    private static <T extends Parcelable> void writeLengthPrefixed(Parcel parcel, T t, int flags) {
        int lengthPosition = parcel.dataPosition();
        // The 1 is only a placeholder, and it is always overwritten before the method returns.
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        t.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(lengthPosition);
        // The count excludes the prefix itself: an item written from offset 20 to offset 32 stores
        // 12 at offset 16.
        parcel.writeInt(endPosition - startPosition);
        // The position is returned to the end of the item so the caller's next write follows it.
        parcel.setDataPosition(endPosition);
    }

    public static void writeDoubleList(@NonNull Parcel parcel, int id, @Nullable List<Double> list, boolean isNull) {
        if (list == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Each element takes eight bytes after the count, and every element must be non-null to
        // unbox.
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeDouble(list.get(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeDoubleObject(@NonNull Parcel parcel, int id, @Nullable Double value, boolean isNull) {
        if (value == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        // A non-null Double uses an inline size-8 tag, like writeDouble.
        writeTag(parcel, id, 8);
        parcel.writeDouble(value);
    }

    public static void writeByteArray(@NonNull Parcel parcel, int id, @Nullable byte[] bytes, boolean isNull) {
        if (bytes == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Parcel.writeByteArray writes the array's length before the bytes.
        parcel.writeByteArray(bytes);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeSparseDoubleArray(@NonNull Parcel parcel, int id, @Nullable SparseArray<Double> array, boolean isNull) {
        if (array == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        int size = array.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            // Each pair is a key int and an unboxed double, so every value must be non-null.
            parcel.writeInt(array.keyAt(i));
            parcel.writeDouble(array.valueAt(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeFloat(@NonNull Parcel parcel, int id, float value) {
        // A float is four bytes, so it uses an inline size-4 tag.
        writeTag(parcel, id, 4);
        parcel.writeFloat(value);
    }

    public static void writeFloatList(@NonNull Parcel parcel, int id, @Nullable List<Float> list, boolean isNull) {
        if (list == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Each element takes four bytes after the count, and every element must be non-null to
        // unbox.
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeFloat(list.get(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeFloatArray(@NonNull Parcel parcel, int id, @Nullable float[] floats, boolean isNull) {
        if (floats == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Parcel.writeFloatArray writes its own length before the elements.
        parcel.writeFloatArray(floats);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeSparseFloatArray(@NonNull Parcel parcel, int id, @Nullable SparseArray<Float> array, boolean isNull) {
        if (array == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        int size = array.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeInt(array.keyAt(i));
            // Each pair is a key int and an unboxed float, so every value must be non-null.
            parcel.writeFloat(array.valueAt(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeBigDecimalArray(@NonNull Parcel parcel, int id, @Nullable BigDecimal[] decimals, boolean isNull) {
        if (decimals == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // The payload is the count, then for each element its unscaled bytes and its scale; every
        // element is dereferenced, so none may be null.
        int length = decimals.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            parcel.writeByteArray(decimals[i].unscaledValue().toByteArray());
            parcel.writeInt(decimals[i].scale());
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeBigDecimal(@NonNull Parcel parcel, int id, @Nullable BigDecimal decimal, boolean isNull) {
        if (decimal == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Example: 12.34 has unscaled value 1234 and scale 2; 1234.toByteArray() gives the two
        // bytes 0x04 0xD2, followed by the int 2.
        parcel.writeByteArray(decimal.unscaledValue().toByteArray());
        parcel.writeInt(decimal.scale());
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeBigInteger(@NonNull Parcel parcel, int id, @Nullable BigInteger integer, boolean isNull) {
        if (integer == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // toByteArray gives the minimal big-endian two's-complement form, so 255 becomes the two
        // bytes 0x00 0xFF to keep the sign bit clear.
        parcel.writeByteArray(integer.toByteArray());
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeBigIntegerArray(@NonNull Parcel parcel, int id, @Nullable BigInteger[] integers, boolean isNull) {
        if (integers == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // The payload is the count, then each element's byte array; every element is dereferenced,
        // so none may be null.
        int length = integers.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            parcel.writeByteArray(integers[i].toByteArray());
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeBoolean(@NonNull Parcel parcel, int id, boolean value) {
        writeTag(parcel, id, 4);
        // A boolean is stored as the int 1 or 0 under an inline size-4 tag.
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBooleanArray(@NonNull Parcel parcel, int id, @Nullable boolean[] booleans, boolean isNull) {
        if (booleans == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Parcel.writeBooleanArray writes the length and the elements inside the header.
        parcel.writeBooleanArray(booleans);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeBooleanObject(@NonNull Parcel parcel, int id, @Nullable Boolean value, boolean isNull) {
        if (value == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        writeTag(parcel, id, 4);
        // A non-null Boolean is written as 1 or 0, exactly like writeBoolean.
        parcel.writeInt(value.booleanValue() ? 1 : 0);
    }

    public static void writeBooleanList(@NonNull Parcel parcel, int id, @Nullable List<Boolean> list, boolean isNull) {
        if (list == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            // Each element is unboxed to 1 or 0, so a null element cannot be written.
            parcel.writeInt(list.get(i) ? 1 : 0);
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeBundle(@NonNull Parcel parcel, int id, @Nullable Bundle bundle, boolean isNull) {
        if (bundle == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Parcel.writeBundle encodes the bundle inside the object header.
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeByte(@NonNull Parcel parcel, int id, byte value) {
        writeTag(parcel, id, 4);
        // The byte is sign-extended, so (byte) -1 is written as the int -1.
        parcel.writeInt(value);
    }

    public static void writeByteArrayArray(@NonNull Parcel parcel, int id, @Nullable byte[][] byteArrays, boolean isNull) {
        if (byteArrays == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        int length = byteArrays.length;
        // The payload is the outer count, then each inner array as written by
        // Parcel.writeByteArray.
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            parcel.writeByteArray(byteArrays[i]);
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeSparseByteArray(@NonNull Parcel parcel, int id, @Nullable SparseArray<byte[]> array, boolean isNull) {
        if (array == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        int size = array.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            // Each entry is a key int followed by that key's byte array.
            parcel.writeInt(array.keyAt(i));
            parcel.writeByteArray(array.valueAt(i));
        }
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeChar(@NonNull Parcel parcel, int id, char value) {
        writeTag(parcel, id, 4);
        // A char is stored as its UTF-16 code unit in a four-byte int, so 'A' is written as 65.
        parcel.writeInt(value);
    }

    public static void writeCharArray(@NonNull Parcel parcel, int id, @Nullable char[] chars, boolean isNull) {
        if (chars == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Parcel.writeCharArray writes the length and the chars inside the header.
        parcel.writeCharArray(chars);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeDouble(@NonNull Parcel parcel, int id, double value) {
        // A double uses an eight-byte inline tag, so no length placeholder is needed.
        writeTag(parcel, id, 8);
        parcel.writeDouble(value);
    }

    public static void writeDoubleArray(@NonNull Parcel parcel, int id, @Nullable double[] doubles, boolean isNull) {
        if (doubles == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Parcel.writeDoubleArray writes the length and the elements inside the header.
        parcel.writeDoubleArray(doubles);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeStrongBinder(@NonNull Parcel parcel, int id, @Nullable IBinder binder, boolean isNull) {
        if (binder == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // The binder is written with Parcel.writeStrongBinder inside an object header.
        parcel.writeStrongBinder(binder);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeBinderArray(@NonNull Parcel parcel, int id, @Nullable IBinder[] binders, boolean isNull) {
        if (binders == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        int startPosition = beginObjectHeader(parcel, id);
        // Parcel.writeBinderArray writes the length and the binders inside the header.
        parcel.writeBinderArray(binders);
        finishObjectHeader(parcel, startPosition);
    }

    public static void writeFloatObject(@NonNull Parcel parcel, int id, @Nullable Float value, boolean isNull) {
        if (value == null) {
            if (isNull) {
                writeTag(parcel, id, 0);
            }
            return;
        }
        // A non-null Float uses an inline size-4 tag, like writeFloat.
        writeTag(parcel, id, 4);
        parcel.writeFloat(value);
    }

    /**
     * The constructor is private because every member is static.
     */
    private ParcelWriter() {
    }

    // Packs the field id into the low 16 bits and the size into the high 16 bits.
    private static void writeTag(Parcel parcel, int id, int size) {
        // id must fit in the low 16 bits, since a larger id would overlap the size bits; for size
        // 4 and id 3 the written int is 262147.
        parcel.writeInt((size << 16) | id);
    }

    /**
     * Opens the outer object header under the fixed id 20293 and returns the start position; write
     * every field after this call, then pass the return value to endObjectHeader.
     */
    public static int writeHeader(@NonNull Parcel parcel) {
        return beginObjectHeader(parcel, 20293);
    }

    /**
     * Patches the outer length, and must be called after the last field with the position
     * writeHeader returned for this same parcel.
     */
    public static void endObjectHeader(@NonNull Parcel parcel, int startPosition) {
        finishObjectHeader(parcel, startPosition);
    }
}
