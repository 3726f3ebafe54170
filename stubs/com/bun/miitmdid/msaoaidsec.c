/* Stand-in for the MSA OAID SDK's native library (libmsaoaidsec.so, not served): OaidUtil only loads it,
 * and the SDK's Java side (core/MdidSdkHelper.java) does the work, so it is empty. The build compiles it
 * with gcc for this machine's own architecture into the build dir, which the tests' java.library.path names. */
