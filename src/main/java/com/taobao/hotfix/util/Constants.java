/*
 * Nests interfaces as namespaces for constant groups, with protocol-related groups under Protocol.
 */
package com.taobao.hotfix.util;

public interface Constants {

    interface Charset {
    }

    interface Protocol {
        interface OSMODEL {
        }
        interface Key {
        }
        interface Value {
        }
        interface Status {
        }

    }
}
