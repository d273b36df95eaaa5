// Stand-in for the jangod template engine's ResourceLocater (jangod is not served by Maven Central).
// The engine reads every template through the configured locater.
package net.asfun.jangod.base;

import java.io.IOException;
import java.io.Reader;

public interface ResourceLocater
{
    String getFullName(String relativeName, String relativeDir, String defaultDir) throws IOException;

    String getFullName(String relativeName, String defaultDir) throws IOException;

    String getDirectory(String fullName) throws IOException;

    Reader getReader(String fullName, String encoding) throws IOException;

    String getString(String fullName, String encoding) throws IOException;
}
