/*
 * Names the two places work can run: a worker thread or the main thread.
 */
package app.device;

public enum ExecutorType {
  WorkerThread,
  MainThread;
}
