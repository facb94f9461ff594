package ZenvoDor;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import org.junit.jupiter.api.Test;

class FunctionsTest
{
    private static final FunctionContext NO_CELL = new FunctionContext(null);

    @Test
    void absParsesItsOneArgument() throws Exception {
        assertEquals("3.0", new AbsFunction().evaluate(new String[] { "-3" }));
        assertThrows(ProviderException.class, () -> new AbsFunction().evaluate(new String[] { "x" }));
        assertThrows(ProviderException.class, () -> new AbsFunction().evaluate(new String[] { "1", "2" }));
    }

    @Test
    void charGivesTheCharacterOfACode() throws Exception {
        assertEquals("A", new CharFunction().evaluate(new String[] { "65" }));
        assertNull(new CharFunction().evaluate(new String[] { "300" }));
        assertEquals("\u0000", new CharFunction().evaluate(new String[] { null }));
        assertThrows(ProviderException.class, () -> new CharFunction().evaluate(new String[0]));
    }

    @Test
    void hourAndMinuteReadTextAndDateTimes() throws Exception {
        assertEquals(10, new HourFunction().evaluate(NO_CELL, new Object[] { "2026-12-16 10:42:00" }));
        assertEquals(42, new MinuteFunction().evaluate(NO_CELL, new Object[] { LocalDateTime.of(2026, 12, 16, 10, 42) }));
        assertEquals(7, new HourFunction().evaluate(NO_CELL, new Object[] { "07:15" }));
        assertNull(new MinuteFunction().evaluate(NO_CELL, new Object[] { null }));
        assertThrows(Exception.class, () -> new HourFunction().evaluate(NO_CELL, new Object[] { "late" }));
        assertThrows(ProviderException.class, () -> new HourFunction().evaluate(NO_CELL, new Object[0]));
    }

    @Test
    void isNullTakesTheFirstNonEmptyValueAndConvertsIt() throws Exception {
        assertEquals("a", new IsNullFunction().evaluate(NO_CELL, new Object[] { "a", "b" }));
        assertEquals("b", new IsNullFunction().evaluate(NO_CELL, new Object[] { null, "b" }));
        assertEquals("b", new IsNullFunction(true).evaluate(NO_CELL, new Object[] { "", "b" }));
        assertEquals(7, new IsNullFunction().evaluate(new FunctionContext(new CellConfig(4, null)), new Object[] { null, "7" }));
        assertTrue(new IsNullFunction(true).isNull(""));
        assertFalse(new IsNullFunction().isNull(""));
    }

    @Test
    void negateKeepsNumberTypes() throws Exception {
        assertEquals(-5, new NegateFunction().evaluate(NO_CELL, new Object[] { (short)5 }));
        assertEquals(new BigDecimal("-2.5"), new NegateFunction().evaluate(NO_CELL, new Object[] { new BigDecimal("2.5") }));
        assertNull(new NegateFunction().evaluate(NO_CELL, new Object[] { null }));
        assertThrows(ProviderException.class, () -> new NegateFunction().evaluate(NO_CELL, new Object[] { "x" }));
    }

    @Test
    void strFormatsWithinTheLength() throws Exception {
        assertEquals("3", new StrFunction().evaluate(NO_CELL, new Object[] { 3.7 }));
        assertEquals("12.5", new StrFunction().evaluate(NO_CELL, new Object[] { 12.5, 6, 1 }));
        assertEquals("-12.5", new StrFunction().evaluate(NO_CELL, new Object[] { "-12.5", 6, 1 }));
        assertEquals("3.00", new StrFunction().evaluate(NO_CELL, new Object[] { 2.996, 6, 2 }));
        assertEquals("1.15", new StrFunction().evaluate(NO_CELL, new Object[] { 1.15, 6, 2 }));
        assertEquals("1.3", new StrFunction().evaluate(NO_CELL, new Object[] { 1.26, 3, 2 }));
        assertEquals("***", new StrFunction().evaluate(NO_CELL, new Object[] { 12345, 3 }));
        assertNull(new StrFunction().evaluate(NO_CELL, new Object[] { 1, 0 }));
        assertThrows(ProviderException.class, () -> new StrFunction().evaluate(NO_CELL, new Object[] { 1, -1 }));
        assertThrows(ProviderException.class, () -> new StrFunction().evaluate(NO_CELL, new Object[] { "x" }));
        assertThrows(ProviderException.class, () -> new StrFunction().evaluate(NO_CELL, new Object[] { 1, 2, -1 }));
    }
}
