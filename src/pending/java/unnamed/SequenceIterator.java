/*
 * Iterator with two modes chosen by the constructor. Mode 0 walks a wrapped iterable and yields
 * only its non-null, non-empty strings. Mode 1 generates values by calling an initial supplier
 * once and then a callback on each previous value until one returns null. Both modes look one
 * element ahead, caching it in nextValue and tracking progress in state, so hasNext can be called
 * any number of times before next. Removal is unsupported in both modes.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterator implements Iterator, KMarker {
    // -2: no value produced yet, -1: next value not looked up, 0: exhausted, 1: next value ready
    public int state;
    public final Object source;
    public Object nextValue;
    public final byte mode;

    public SequenceIterator(IterableHolder iterableHolder) {
        this.mode = 0;
        // Unwraps two holder levels to reach the Iterable; its iterator is the only source for the
        // whole walk.
        this.source = ((Iterable) ((IterableHolder) iterableHolder.value).value).iterator();
        this.state = -1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    seekNextNonEmpty();
                }
                break;
            default:
                if (this.state < 0) {
                    advanceWithFunction();
                }
                break;
        }
        // State 1 means a value is cached; state 0 means the source has run out.
        return this.state == 1;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    seekNextNonEmpty();
                }
                if (this.state != 0) {
                    Object value = this.nextValue;
                    // Mode 0 clears the cached value, since the next lookup reads only from the
                    // source.
                    this.nextValue = null;
                    this.state = -1;
                    return value;
                }
                ExceptionThrower.throwNoSuchElement();
                return null;
            default:
                if (this.state < 0) {
                    advanceWithFunction();
                }
                if (this.state != 0) {
                    Object value = this.nextValue;
                    // Mode 1 keeps nextValue because advanceWithFunction passes it to the callback
                    // to produce the following value.
                    this.state = -1;
                    return value;
                }
                ExceptionThrower.throwNoSuchElement();
                return null;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public final void seekNextNonEmpty() {
        String nonEmpty;
        Iterator iterator = (Iterator) this.source;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            String text = (String) next;
            // Null and empty strings are skipped; a source of "a", "", null, "b" yields "a" and
            // then "b".
            if (text == null || text.length() == 0) {
                nonEmpty = null;
            } else {
                nonEmpty = text;
            }
            if (nonEmpty != null) {
                this.nextValue = next;
                this.state = 1;
                return;
            }
        }
        // Reached only when the source has no more elements; after this state 0 never changes.
        this.state = 0;
    }

    public SequenceIterator(GeneratorState generatorState) {
        this.mode = 1;
        this.source = generatorState;
        // State -2 makes the first advance call the initial supplier instead of the callback.
        this.state = -2;
    }

    public final void advanceWithFunction() {
        Object value;
        int currentState = this.state;
        GeneratorState generatorState = (GeneratorState) this.source;
        // For example, an initial value of 1 and a callback returning x + 1 while x < 3, else
        // null, yield 1, 2, 3 and then state 0.
        if (currentState == -2) {
            value = ((Supplier0) generatorState.initial).invoke();
        } else {
            SwitchCallback callback = (SwitchCallback) generatorState.request;
            Object previous = this.nextValue;
            value = callback.invoke(previous);
        }
        this.nextValue = value;
        // A null value ends the sequence, so the generator can never yield null as an element.
        this.state = value == null ? 0 : 1;
    }
}
