/*
 * Renders a JSP custom tag as an inline JavaScript call, cjAjaxEngine(target, alertHandler,
 * error), written to the page at the end tag. Exactly one of url or urlFunction must be given. An
 * optional prefix wraps the call as an attribute. The tag's body is read and removed from the
 * output. All fields are reset after each use so a reused instance starts from its defaults.
 */
package com.cj.ajax;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class AjaxAlertTag extends BodyTagSupport
{
	private String url = null;
	private String urlFunction = null;
	private String error = null;
	private String prefix = null;
	
	private boolean cond = true;
	private String sBody = null;


	public void setCond(boolean cond)
	{
		this.cond = cond;
	}
	
	public boolean getCond()
	{
		return this.cond;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
	
	public String getUrl()
	{
		return this.url;
	}

	public void setUrlFunction(String urlFunction)
	{
		this.urlFunction = urlFunction;
	}
	
	public String getUrlFunction()
	{
		return this.urlFunction;
	}

	public void setPrefix(String prefix) 
	{
		this.prefix = prefix;
	}

	public String getPrefix() 
	{
		return prefix;
	}

	public void setError(String error) 
	{
		this.error = error;
	}

	public String getError() 
	{
		return error;
	}
	
	public int doAfterBody() throws JspException
	{
		BodyContent bodyContent = getBodyContent();
		
		if (bodyContent == null)
			sBody = "";
		else
		{
			// The body is cleared after reading so its text never reaches the page output.
			sBody = bodyContent.getString();
			bodyContent.clearBody();
		}	

		sBody = sBody.trim();

		return SKIP_BODY;
	}

	public int doEndTag() throws JspException
	{
		// A false cond writes nothing and still resets the fields.
		if (!this.cond)
		{
			dropData();
			return Tag.EVAL_PAGE;
		}
	
		// The leading space keeps an emitted attribute apart from the markup before it.
		StringBuffer sb = new StringBuffer(" ");

		// Both missing and both present are rejected.
		if ( (this.url == null) && (this.urlFunction == null) )
		{
			throw new JspException("AjaxAlert: you have to provide either url or urlFunction parameters");
		}

		if ( (this.url != null) && (this.urlFunction != null) )
		{
			throw new JspException("AjaxAlert: you have to provide either url or urlFunction parameters");
		}
		
		// With prefix="onclick" and url="/a" the output is `
		// onclick="cjAjaxEngine('/a',alertHandler,null);"`.
		if (this.prefix != null)
		{
			sb.append(this.prefix).append("=\"");
		}
		
		sb.append("cjAjaxEngine(");

		// A url is emitted as a quoted literal, while urlFunction is called in the browser to
		// produce the URL.
		if (this.url != null)
			sb.append("'").append(this.url).append("'");
		else
			sb.append(this.urlFunction).append("()");
			
		sb.append(",alertHandler,");

		if (this.error == null)
			sb.append("null");
		else
			sb.append(this.error);
			
		sb.append(");");
		
		if (this.prefix != null)
			sb.append("\"");


		try 
		{
			pageContext.getOut().write(sb.toString());
		} 
		catch (Exception e) 
		{ 
			throw new JspException("AjaxAlert: could not write data");
		}

		// This restores cond to true, so a later use without a cond attribute still renders.
		dropData();

		return Tag.EVAL_PAGE;
	}

	public void release() 
	{
		dropData();
	}

	private void dropData()
	{
		this.url = null;
		this.urlFunction = null;
		this.error = null;
		this.prefix = null;
		this.sBody = null;
		this.cond = true;
	} 
}
