package ZenvoDor;

import java.text.MessageFormat;

public class ExceptionFactory
{
    public static DriverException create(final String code, final String pattern, final Object... args) {
        return new DriverException(code, MessageFormat.format(pattern, args));
    }
}
