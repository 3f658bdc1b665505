package state;

/**
 * An answer one thread waits for while another asks the user: set waiting under this object's
 * lock, then waitForResult() blocks until setResult() hands the answer on.
 */
public class ConnectionState
{
	public boolean waiting;
	public boolean result;

	public synchronized boolean waitForResult()
	{
		while (waiting)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
		return result;
	}

	public synchronized void setResult(boolean result)
	{
		this.result = result;
		waiting = false;
		notifyAll();
	}
}
